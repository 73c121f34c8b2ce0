/*
 * Binds the three views with ids in the layout_auto_sign_in layout, whose root is a LinearLayout.
 * inflate builds the tree and passes it to bind. bind looks up ivSignInSuc, tvKnow and tvTitle in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.live_train.R;

public final class LayoutAutoSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignInSuc;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  private LayoutAutoSignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignInSuc,
      @NonNull TextView tvKnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSignInSuc = ivSignInSuc;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. A requested attach is
    // done by the addView call next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_auto_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, since only its descendants are searched and the root
   * is cast for getRoot.
   */
  @NonNull
  public static LayoutAutoSignInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
      id = R.id.iv_sign_in_suc;
      ImageView ivSignInSuc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSignInSuc == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views, so no field is null.
      return new LayoutAutoSignInBinding((LinearLayout) rootView, ivSignInSuc, tvKnow, tvTitle);
    }
    // Example: with tv_know absent, id still holds R.id.tv_know here, so the message names that
    // entry and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
