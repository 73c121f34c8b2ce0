package com.dravator.collaborative;

import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.dravator.collaborative.databinding.CollaborativeActivityAddMemberBinding;
import com.dravator.collaborative.databinding.CollaborativeRecyclerItemCollaborativeGroupBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBasePinViewHolderBinding;
import net.dravator.live_train.databinding.ActivityLiveTrainBinding;
import net.dravator.live_train.databinding.ActivityLiveTrainDetailBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hand-written bindings find every view they bind, with its type, in their layouts under the
 * app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    @Test
    public void bindingsInflateTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.dravator.basic.main.R.style.AppTheme));
        // SmartRefreshLayout (jetified) holding the list, and a MaterialButton, which needs a Material theme
        CollaborativeActivityAddMemberBinding addMember = CollaborativeActivityAddMemberBinding.inflate(inflater);
        assertSame(addMember.refreshLayout, addMember.recyclerView.getParent());
        CollaborativeRecyclerItemCollaborativeGroupBinding.inflate(inflater);
        ChatBasePinViewHolderBinding.inflate(inflater);
        ActivityLiveTrainBinding.inflate(inflater);
        ActivityLiveTrainDetailBinding.inflate(inflater);
    }
}
