/*
 * Binds the call settings layout: a LinearLayout root with three ConstraintLayout sections, an
 * arrow image, a back image button and a resolution text view. inflate builds the tree without
 * letting the inflater attach it, attaches it by hand if asked, then hands the root to bind. bind
 * resolves the six children by id and builds the binding only if all of them are found. A caller
 * that already has the inflated view can call bind directly, and the same lookup and failure rules
 * apply.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class FragmentCallSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cslFeedBack;

  @NonNull
  public final ConstraintLayout cslTitle;

  @NonNull
  public final ConstraintLayout cslVideoConfig;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final TextView tvResolution;

  /**
   * Private, so every instance comes from bind with all six children resolved.
   */
  private FragmentCallSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cslFeedBack, @NonNull ConstraintLayout cslTitle,
      @NonNull ConstraintLayout cslVideoConfig, @NonNull ImageView ivArrow,
      @NonNull ImageButton ivBack, @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.cslFeedBack = cslFeedBack;
    this.cslTitle = cslTitle;
    this.cslVideoConfig = cslVideoConfig;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it always returns this layout's root. With
    // attachToParent true the root is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so when a lookup fails and breaks, it names that view. For
      // example, if csl_feed_back and csl_title are found but csl_video_config is not, the message
      // names csl_video_config, and iv_arrow, iv_back and tv_resolution are never searched.
      id = R.id.csl_feed_back;
      ConstraintLayout cslFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (cslFeedBack == null) {
        break missingId;
      }

      id = R.id.csl_title;
      ConstraintLayout cslTitle = ViewBindings.findChildViewById(rootView, id);
      if (cslTitle == null) {
        break missingId;
      }

      id = R.id.csl_video_config;
      ConstraintLayout cslVideoConfig = ViewBindings.findChildViewById(rootView, id);
      if (cslVideoConfig == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of the wrong type shows up
      // as ClassCastException only when every child exists.
      return new FragmentCallSettingsBinding((LinearLayout) rootView, cslFeedBack, cslTitle,
          cslVideoConfig, ivArrow, ivBack, tvResolution);
    }
    // Reached only by a break. id still holds the failing lookup, and its resource name is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
