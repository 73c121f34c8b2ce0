/*
 * Binds the address-book layout. The constructor finds the search field, the create-group icon,
 * stepRecyclerView, the pull-refresh layout and recyclerView by id under the LinearLayout root,
 * once each, and callers then use these fields instead of their own lookups. Only inflate creates
 * an instance.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.collaborative.R;

import refresh.PullRefreshLayout;

/** The views of the collaborative_fragment_contact_list layout (the address book). */
public final class CollaborativeFragmentContactListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivCreateGroup;
    @NonNull
    public final RecyclerView stepRecyclerView;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private CollaborativeFragmentContactListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once here, and the results are not checked, so the layout must contain
        // every one of these ids for the non-null fields to hold views.
        etSearch = rootView.findViewById(R.id.etSearch);
        ivCreateGroup = rootView.findViewById(R.id.ivCreateGroup);
        stepRecyclerView = rootView.findViewById(R.id.stepRecyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeFragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters for the root here; addView attaches it when
        // attachToParent is true, and a parent must then be given.
        View root = inflater.inflate(R.layout.collaborative_fragment_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CollaborativeFragmentContactListBinding((LinearLayout) root);
    }
}
