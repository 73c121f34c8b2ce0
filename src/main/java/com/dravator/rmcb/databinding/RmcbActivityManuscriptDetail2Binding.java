/*
 * Exposes the views of the manuscript detail layout: six TextViews, titleTv through channelNameTv,
 * plus frameLayout, a FrameLayout. The private constructor fills the fields once from the
 * LinearLayout root, and it is reached through inflate or bind.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravator.rmcb.R;

/** The views of R.layout.rmcb_activity_manuscript_detail2. */
public final class RmcbActivityManuscriptDetail2Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView titleTv;
  @NonNull public final TextView timeTv;
  @NonNull public final TextView channelTv;
  @NonNull public final TextView authorTv;
  @NonNull public final TextView nodeTv;
  @NonNull public final TextView channelNameTv;
  @NonNull public final FrameLayout frameLayout;

  private RmcbActivityManuscriptDetail2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleTv = rootView.findViewById(R.id.titleTv);
    timeTv = rootView.findViewById(R.id.timeTv);
    channelTv = rootView.findViewById(R.id.channelTv);
    authorTv = rootView.findViewById(R.id.authorTv);
    nodeTv = rootView.findViewById(R.id.nodeTv);
    channelNameTv = rootView.findViewById(R.id.channelNameTv);
    // The generic findViewById casts to each field's type, so every id here must be of the
    // declared view type in the XML, or a ClassCastException follows.
    frameLayout = rootView.findViewById(R.id.frameLayout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmcbActivityManuscriptDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmcbActivityManuscriptDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmcb_activity_manuscript_detail2, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RmcbActivityManuscriptDetail2Binding bind(@NonNull View rootView) {
    // Throws ClassCastException unless rootView is a LinearLayout.
    return new RmcbActivityManuscriptDetail2Binding((LinearLayout) rootView);
  }
}
