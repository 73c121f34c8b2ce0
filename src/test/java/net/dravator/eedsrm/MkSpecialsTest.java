/*
 * Tests specials opened from the first tab: the list of specials, a special's articles under a
 * header image, opening an article's details, and the empty view for a special without articles.
 * `tapRow` idles the main looper and then taps through MkArticlesTest.tap, without laying out the
 * window first.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.dravator.eedsrm.activity.MkArticleDetailsActivity;
import net.dravator.eedsrm.activity.MkSpecialActivity;
import net.dravator.eedsrm.activity.MkSpecialListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MkSpecialsTest extends MkTestBase {
    private static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        MkArticlesTest.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aSpecialsArticlesAreListedAndOpenedAndAnEmptySpecialSaysSo() throws Exception {
        MkSpecialActivity specials = MkArticlesTest.openFromTab(0,
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_special), MkSpecialActivity.class);
        RecyclerView list = specials.findViewById(R.id.mk_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);
        MkSpecialListActivity articles = openStarted(MkSpecialListActivity.class);
        RecyclerView rows = articles.findViewById(R.id.mk_recycler);
        // Position 2 is therefore the second article, which is expected to open details with id
        // "103".
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3); // the header image, then 2 articles
        tapRow(rows, 2);
        Intent details = shadowOf(articles).getNextStartedActivity();
        assertEquals(MkArticleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("103", details.getStringExtra("dataId"));

        // The specials screen is still alive under the articles, so its second row can be tapped.
        tapRow(list, 1);
        MkSpecialListActivity empty = openStarted(MkSpecialListActivity.class);
        waitFor(() -> empty.findViewById(R.id.mRlContentNull).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.mk_recycler).getVisibility());
    }
}
