/*
 * Inflates the fragment_base_recycler_view layout, whose root must be a FrameLayout, and resolves
 * its refresh layout, list and empty layout once in the constructor. Unlike the activity binding,
 * it has no bind method and no parent-less inflate, so it only comes from inflating.
 */
package com.dravator.xinhuasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed references to the views of the fragment_base_recycler_view layout. */
public final class FragmentBaseRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyLayout emptyLayout;

  private FragmentBaseRecyclerViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.emptyLayout = rootView.findViewById(R.id.empty_layout);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, while the parent still
    // shapes its layout params; attaching is done by hand and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.fragment_base_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentBaseRecyclerViewBinding((FrameLayout) root);
  }
}
