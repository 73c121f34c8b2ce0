/*
 * Binds the group-list layout: its LinearLayout root plus the create-group icon, the pull-refresh
 * layout and the list, each found once by id in the constructor. inflate is the only way to build
 * it; it inflates without attaching and adds the root to the parent by hand when asked.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.collaborative.R;

import refresh.PullRefreshLayout;

/** The views of the collaborative_fragment_group_list layout (the group conversations). */
public final class CollaborativeFragmentGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCreateGroup;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private CollaborativeFragmentGroupListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // These ids must all be in the layout, because the lookups are not checked.
        ivCreateGroup = rootView.findViewById(R.id.ivCreateGroup);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeFragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must not be null, since it is used directly; the
        // root must also be a LinearLayout for the cast below.
        View root = inflater.inflate(R.layout.collaborative_fragment_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CollaborativeFragmentGroupListBinding((LinearLayout) root);
    }
}
