/*
 * Binds the layout_sign_in layout to nine final fields: four ImageViews and five TextViews, with
 * the close and sign icons, the success icon and the time, state and title texts. Both inflate
 * overloads end in bind, which looks up each child under the given root in field order. It either
 * builds the instance or stops at the first absent ID and throws a NullPointerException naming
 * that ID. The root is cast to RelativeLayout, so the layout's top element has to be one.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.live_train.R;

public final class LayoutSignInBinding implements ViewBinding {
  /**
   * Exposed through getRoot; callers attach or measure this view, while the public fields reach
   * its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivSignShadow;

  @NonNull
  public final ImageView ivSignSuc;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInState;

  @NonNull
  public final TextView tvSignSuc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutSignInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSign, @NonNull ImageView ivSignShadow, @NonNull ImageView ivSignSuc,
      @NonNull TextView tvSignIn, @NonNull TextView tvSignInState, @NonNull TextView tvSignSuc,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSign = ivSign;
    this.ivSignShadow = ivSignShadow;
    this.ivSignSuc = ivSignSuc;
    this.tvSignIn = tvSignIn;
    this.tvSignInState = tvSignInState;
    this.tvSignSuc = tvSignSuc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form equivalent to inflate(inflater, null, false): the root is created detached
   * and without parent-derived layout params.
   */
  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually after inflation rather than passed to the inflater, so
    // the returned root is always the inflated layout itself. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run iv_close, iv_sign, iv_sign_shadow, iv_sign_suc, tv_sign_in, tv_sign_in_state,
    // tv_sign_suc, tv_time, tv_title. Only the first missing one is reported, even if several are
    // absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_shadow;
      ImageView ivSignShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivSignShadow == null) {
        break missingId;
      }

      id = R.id.iv_sign_suc;
      ImageView ivSignSuc = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSuc == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_state;
      TextView tvSignInState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInState == null) {
        break missingId;
      }

      id = R.id.tv_sign_suc;
      TextView tvSignSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSuc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new LayoutSignInBinding((RelativeLayout) rootView, ivClose, ivSign, ivSignShadow,
          ivSignSuc, tvSignIn, tvSignInState, tvSignSuc, tvTime, tvTitle);
    }
    // If iv_sign_suc were absent, the break leaves id at R.id.iv_sign_suc and the exception
    // message ends with id/iv_sign_suc as resolved from rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
