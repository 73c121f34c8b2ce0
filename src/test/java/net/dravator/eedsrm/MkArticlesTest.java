/*
 * Robolectric tests of the module's article screens: a column's article list, which records what
 * is opened and draws read titles grey, and the article details page with like, collect, comment,
 * text size, layout switch and share, plus its refusal when no user is logged in. openFromTab
 * opens the module home, waits for the host user sync and the tab's rows, then clicks the titled
 * row. tap clicks and drains the main looper, and shownRes and darkest read back what an icon or a
 * title shows.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.Screen;
import com.dravator.basic.common.service.MkService;
import com.google.gson.JsonObject;

import net.dravator.eedsrm.activity.MkArticleDetailsActivity;
import net.dravator.eedsrm.activity.MkArticleListActivity;
import net.dravator.eedsrm.activity.MkHomeActivity;
import net.dravator.eedsrm.bean.MkRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.realm.Realm;
import util.ReadRecordUtil;
import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkArticlesTest extends MkTestBase {
    /** Opens the module, waits for the host user's sync, and taps the row of a home tab (0 home, 1 listen). */
    static <T extends Activity> T openFromTab(int tab, String title, Class<T> type) throws Exception {
        ARouter.getInstance().navigation(MkService.class).open(RuntimeEnvironment.getApplication());
        MkHomeActivity home = openStarted(MkHomeActivity.class);
        // Passes at once with no host login; otherwise waits for the module's userID preference.
        waitFor(() -> !user.UserManager.getInstance().isLogin() || SpUtils.contains(home, "userID"));
        home.viewPager.setCurrentItem(tab);
        LinearLayout rows = home.fragments.get(tab).entryList;
        // rows joins each row's text with a trailing bar, so a title plus bar only matches a row
        // ending in that title: 蒙古语新闻| is not found inside 蒙古语新闻广播|.
        waitFor(() -> MkHomeTest.rows(rows).contains(title + "|"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) rows.getChildAt(i).performClick();
        }
        return openStarted(type);
    }

    static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the resource id the drawable was created from, through its Robolectric shadow, to tell
     * selected icons from plain ones.
     */
    static int shownRes(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aColumnsArticleIsRecordedMarkedReadAndOpened() throws Exception {
        MkArticleListActivity list = openFromTab(1, "蒙古语新闻", MkArticleListActivity.class);
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() == 3);
        // Draining the looper lets the recycler lay out its rows, so the view holder at position 1
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.recyclerView.findViewHolderForAdapterPosition(1).itemView);

        List<MkRecordBean> records = Realm.getDefaultInstance().where(MkRecordBean.class).findAll();
        MkRecordBean record = records.get(records.size() - 1);
        assertEquals("102", record.getId());
        assertEquals(1, record.getDataType());
        // The read ids are kept as one comma-terminated string; after a single open it is 102
        // followed by a comma.
        assertEquals("102,", ReadRecordUtil.get(list, "read_array_id", ""));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(MkArticleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("鄂尔多斯春耕忙", details.getStringExtra("dataTitle"));

        tap(list.findViewById(R.id.mkLeftBack));
        assertEquals("NewsPaper", SpUtils.get(list, "page", ""));
        assertTrue(list.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // titles drawn in their colour
    public void anArticleWhoseIdEndsTheOpenedOnesStaysUnread() throws Exception {
        // A copy of column 601's first article with id 2 is appended, giving four rows with the
        // new one at position 3; its id is the last character of the read entry 102, which must
        // not make it count as read.
        JsonObject two = server.mkArticles("601").get(0).getAsJsonObject().deepCopy();
        two.addProperty("id", "2");
        server.mkArticles("601").add(two);
        MkArticleListActivity list = openFromTab(1, "蒙古语新闻", MkArticleListActivity.class);
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        Screen.tap(list.recyclerView.findViewHolderForAdapterPosition(1).itemView); // 102 is read
        // Layout gives the rows real sizes, so darkest can draw them into a bitmap.
        Screen.layOut(list.getWindow().getDecorView());
        assertEquals(0x8A, darkest(list.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mk_article_title)));
        assertEquals(0x22, darkest(list.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mk_article_title))); // 2 is not
    }

    /** The darkest red level of the view as drawn on white: its text's colour (0x22 unread black, 0x8A read grey). */
    static int darkest(android.view.View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.WHITE);
        view.draw(new Canvas(drawn));
        // Starts at white's red level 255 and keeps the minimum red over every pixel; grey or
        // black text lowers it to its level, 0x8A or 0x22.
        int darkest = 255;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) darkest = Math.min(darkest, Color.red(drawn.getPixel(x, y)));
        }
        return darkest;
    }

    @Test
    public void anArticleIsLikedCollectedCommentedResizedReflowedAndShared() throws Exception {
        logInAs("1", "seed-session-1");
        MkArticleDetailsActivity details = openFromTab(0, "草原那达慕开幕", MkArticleDetailsActivity.class);
        WebView page = details.webView;
        // The page loads getDetails for article 101 with type 1; the style button later switches
        // it to getDetailsHor.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/member/getDetails?id=101&type=1"));

        // A like shows the selected icon and creates a type 1 operation for user 1 on article 101;
        // a second tap removes it and restores the plain icon.
        tap(details.likeLayout);
        waitFor(() -> details.isLike);
        assertEquals(R.mipmap.mk_cm_like_s, shownRes(details.likeIcon));
        assertTrue(server.mkOperation("1", "101", 1));
        tap(details.likeLayout);
        waitFor(() -> !details.isLike);
        assertFalse(server.mkOperation("1", "101", 1));
        assertEquals(R.mipmap.mk_cm_like, shownRes(details.likeIcon));
        tap(details.collectLayout);
        waitFor(() -> details.isCollect);
        assertEquals(R.mipmap.mk_col_s, shownRes(details.collectIcon));

        tap(details.inputCommentLayout);
        waitFor(() -> details.inputPopup != null && details.inputPopup.isShowing());
        // Three emoji buttons, then delete, then send: the server gets 14 as the comment content
        // on data 101, and the popup closes.
        tap(details.inputView.findViewById(R.id.mk_flower_one_btn));
        tap(details.inputView.findViewById(R.id.mk_help_btn));
        tap(details.inputView.findViewById(R.id.mk_coffee_btn));
        tap(details.inputView.findViewById(R.id.delete_btn));
        tap(details.inputView.findViewById(R.id.send_btn));
        waitFor(() -> !details.inputPopup.isShowing());
        JsonObject comment = server.mkComments().get(server.mkComments().size() - 1);
        assertEquals("14", comment.get("commentContent").getAsString());
        assertEquals("101", comment.get("dataid").getAsString());
        tap(details.commentLayout);
        waitFor(() -> details.commentAdapter != null && details.commentAdapter.getItemCount() == 3);

        int zoom = page.getSettings().getTextZoom();
        // The enlarge tap raises the web view's text zoom by 10, for example from 100 to 110.
        tap(details.enlargeIcon);
        assertEquals(zoom + 10, page.getSettings().getTextZoom());
        tap(details.styleLayout);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/member/getDetailsHor?id=101"));
        assertEquals(R.mipmap.mk_left, shownRes(details.styleIcon));

        // The shared text is the title, a space and the getDetailsHor link on the members portal
        // host.
        tap(details.shareLayout);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("草原那达慕开幕 https://members.portal.example/member/getDetailsHor?id=101"));
    }

    @Test
    public void withoutAUserNothingIsLikedOrCommented() throws Exception {
        MkArticleDetailsActivity details = openFromTab(0, "鄂尔多斯春耕忙", MkArticleDetailsActivity.class);
        int comments = server.mkComments().size();
        // Without a user, the like tap shows the login hint toast, the comment tap creates no
        // input popup and no comment reaches the server.
        tap(details.likeLayout);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mk_login_hint_toast), toastText());
        tap(details.inputCommentLayout);
        assertFalse(details.isLike);
        assertEquals(null, details.inputPopup);
        assertEquals(comments, server.mkComments().size());
    }
}
