/*
 * Binds the progress dialog layout: a RelativeLayout root with one TextView and one ImageView
 * child. Either inflate overload builds the tree and delegates to bind, which resolves both
 * children by id. bind returns a holder only when both exist; otherwise it throws a
 * NullPointerException that names the missing id.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView progressHintTv;

  public final ImageView progressImageIv;

  private LayoutProgressDialogBinding(RelativeLayout rootView,
      TextView progressHintTv, ImageView progressImageIv) {
    this.rootView = rootView;
    this.progressHintTv = progressHintTv;
    this.progressImageIv = progressImageIv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutProgressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached against parent, then attaches explicitly; parent must be non-null when
   * attachToParent is true.
   */
  public static LayoutProgressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * progress_hint_tv is checked before progress_image_iv, which decides the id reported when both
   * are absent.
   */
  public static LayoutProgressDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.progress_hint_tv;
      // A view with this id but of a type other than TextView fails here with ClassCastException,
      // not with the missing-view message.
      TextView progressHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressHintTv == null) {
        break missingId;
      }

      id = R.id.progress_image_iv;
      ImageView progressImageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressImageIv == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only here, after both lookups succeed.
      return new LayoutProgressDialogBinding((RelativeLayout) rootView, progressHintTv,
          progressImageIv);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
