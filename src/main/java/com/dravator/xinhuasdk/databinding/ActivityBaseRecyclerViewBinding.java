/*
 * Inflates or wraps the activity_base_recycler_view layout, whose root must be a LinearLayout. The
 * constructor looks up the title bar, status layout, refresh layout and list once, so callers read
 * these fields instead of calling findViewById.
 */
package com.dravator.xinhuasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.widget.StatusLayout;
import com.dravator.xinhuasdk.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed references to the views of the activity_base_recycler_view layout. */
public final class ActivityBaseRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityBaseRecyclerViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleBar = rootView.findViewById(R.id.title_bar);
    this.statusLayout = rootView.findViewById(R.id.status_layout);
    this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached, so the call returns the layout's root rather than
    // the parent, while passing the parent still gives the root layout params of the parent's
    // type; it is then added by hand.
    View root = inflater.inflate(R.layout.activity_base_recycler_view, parent, false);
    // An attachToParent of true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseRecyclerViewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new ActivityBaseRecyclerViewBinding((LinearLayout) rootView);
  }
}
