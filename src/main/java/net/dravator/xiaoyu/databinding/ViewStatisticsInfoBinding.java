/*
 * A view binding for view_statistics_info: inflate builds the layout and hands its root to bind,
 * which looks up both TextViews by id and fails at once if either is absent, then keeps them in
 * final fields for the caller.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

/** Typed handle to view_statistics_info: the call statistics text and its close button. */
public final class ViewStatisticsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvStatisticsClose;

  private ViewStatisticsInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatistics,
      @NonNull TextView tvStatisticsClose) {
    this.rootView = rootView;
    this.tvStatistics = tvStatistics;
    this.tvStatisticsClose = tvStatisticsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, because inflate(..., true) would return the parent rather than
    // this layout's root; the root is added by hand below instead.
    View root = inflater.inflate(R.layout.view_statistics_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsInfoBinding bind(@NonNull View rootView) {
    TextView tvStatistics = ViewBindings.findChildViewById(rootView, R.id.tv_statistics);
    TextView tvStatisticsClose = ViewBindings.findChildViewById(rootView, R.id.tv_statistics_close);
    // A missing id fails here, with the layout named in the message, rather than later at first
    // use.
    if (tvStatistics == null || tvStatisticsClose == null) {
      throw new NullPointerException("Missing required view in view_statistics_info");
    }
    // The root must be a LinearLayout; any other view type throws ClassCastException.
    return new ViewStatisticsInfoBinding((LinearLayout) rootView, tvStatistics, tvStatisticsClose);
  }
}
