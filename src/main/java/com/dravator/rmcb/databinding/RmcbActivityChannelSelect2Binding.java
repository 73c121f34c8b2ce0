/*
 * Gives typed access to the views of rmcb_activity_channel_select2. inflate creates the layout and
 * hands its root to bind, and bind wraps a root that already exists. The private constructor then
 * looks up the three RecyclerViews, selectLayout and confirmTv once, so callers can use the fields
 * directly.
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

/** The views of R.layout.rmcb_activity_channel_select2. */
public final class RmcbActivityChannelSelect2Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RecyclerView stepRecyclerView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout selectLayout;
  @NonNull public final RecyclerView selectRecyclerView;
  @NonNull public final TextView confirmTv;

  private RmcbActivityChannelSelect2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root and every view under it; the layout must contain each id,
    // because a missing view comes back as null.
    stepRecyclerView = rootView.findViewById(R.id.stepRecyclerView);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    selectLayout = rootView.findViewById(R.id.selectLayout);
    selectRecyclerView = rootView.findViewById(R.id.selectRecyclerView);
    confirmTv = rootView.findViewById(R.id.confirmTv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmcbActivityChannelSelect2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmcbActivityChannelSelect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a given parent build the root's layout params,
    // and the root is then added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rmcb_activity_channel_select2, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RmcbActivityChannelSelect2Binding bind(@NonNull View rootView) {
    return new RmcbActivityChannelSelect2Binding((LinearLayout) rootView);
  }
}
