/*
 * Tests the chooser for the default home page. Picking the second choice and confirming stores 1
 * under "selectFragmentType" and starts MainActivity. Pressing back stores 0 even when 1 was saved
 * before.
 */
package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.activity.SelectFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the default home page: the choice is saved, then the app goes on to the home route. */
@RunWith(RobolectricTestRunner.class)
public class SelectFirstTest extends com.dravator.basic.BackendTestBase {
    @Test
    public void choosingServicesSavesItAndGoesHome() throws Exception {
        SelectFirstActivity screen = Robolectric.buildActivity(SelectFirstActivity.class).setup().get();
        RecyclerView choices = screen.findViewById(R.id.rv_select);
        // The list is measured and laid out by hand so that a view holder exists for position 1;
        // without it findViewHolderForAdapterPosition returns null.
        choices.measure(0, 0);
        choices.layout(0, 0, 480, 800);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.tv_confirm).performClick();
        // A default of 0 makes a missing value fail the check for 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(screen).getInt("selectFragmentType", 0));
        openStarted(MainActivity.class); // on to the home route
    }

    @Test
    public void backOnFirstRunSavesTheNewsChoice() {
        SelectFirstActivity screen = Robolectric.buildActivity(SelectFirstActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putInt("selectFragmentType", 1).apply();
        screen.findViewById(R.id.iv_back).performClick();
        // The default of 1 matches the value saved before, so reading 0 proves that back wrote it.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(screen).getInt("selectFragmentType", 1));
    }
}
