/*
 * Binds the manuscript list layout's views to fields: two RecyclerViews, the PullRefreshLayout,
 * operateLayout, submitTv and cancelTv. Each view is looked up once under the LinearLayout root
 * when the binding is built, whether the root came from inflate or was handed to bind.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.rmcb.R;

import refresh.PullRefreshLayout;

/** The views of R.layout.rmcb_fragment_manuscript_list2. */
public final class RmcbFragmentManuscriptList2Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RecyclerView typeRecyclerView;
  @NonNull public final PullRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout operateLayout;
  @NonNull public final TextView submitTv;
  @NonNull public final TextView cancelTv;

  private RmcbFragmentManuscriptList2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    typeRecyclerView = rootView.findViewById(R.id.typeRecyclerView);
    // refreshLayout must be a PullRefreshLayout in the XML; the generic findViewById casts to the
    // field's type and throws ClassCastException otherwise.
    refreshLayout = rootView.findViewById(R.id.refreshLayout);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    operateLayout = rootView.findViewById(R.id.operateLayout);
    submitTv = rootView.findViewById(R.id.submitTv);
    cancelTv = rootView.findViewById(R.id.cancelTv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmcbFragmentManuscriptList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmcbFragmentManuscriptList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so a given parent still sets its layout params, and it is
    // added only if attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.rmcb_fragment_manuscript_list2, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RmcbFragmentManuscriptList2Binding bind(@NonNull View rootView) {
    return new RmcbFragmentManuscriptList2Binding((LinearLayout) rootView);
  }
}
