/*
 * Inflates the generated view bindings of the call-screen layouts in a Robolectric activity.
 * Inflating is itself the check: the test fails if a layout lacks a view that its binding names,
 * or holds one of another type.
 */
package net.dravator.xiaoyu.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallBindingsTest {
    /** bind() throws on a view that is missing or of another type, so inflating is the check. */
    @Test
    public void callScreenLayoutsHoldTheViewsTheirBindingsName() {
        // An AppCompatActivity supplies an inflater with an AppCompat theme, so AppCompat widgets
        // in these layouts can inflate.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewCallDetailBinding.inflate(inflater);
        ViewCallInviteBinding.inflate(inflater);
        DtmfBinding.inflate(inflater);
        LayoutFeccControlBinding.inflate(inflater);
        LayoutFloatMicStateBinding.inflate(inflater);
        LayoutAnswerItemBinding.inflate(inflater);
        FragmentSpeakerVideoBinding.inflate(inflater);
        FragmentSpecialEffectsBinding.inflate(inflater);
        ToolbarBlueBackBlackTitleBinding.inflate(inflater);
        FrameLayout cell = new FrameLayout(activity);
        // The two-argument inflate is the form view binding generates for a layout with a merge
        // root, where the given parent becomes getRoot().
        assertSame(cell, CellStateViewBinding.inflate(inflater, cell).getRoot());
    }
}
