/*
 * Binds the confirm dialog layout: cancel and confirm text views, a divider view, content and
 * title text views, and the LinearLayout root. inflate loads the layout unattached, adds it to a
 * parent if asked, and passes it to bind. bind checks five children and throws on the first
 * missing one.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class ConfirmDialogLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The divider is kept as a plain View, so bind needs no cast for it.
   */
  public final TextView cancelTV;

  public final View lineBottom;

  /**
   * The same object as rootView, reached through the cast in bind rather than an id lookup.
   */
  public final LinearLayout llRoot;

  public final TextView sureTV;

  public final TextView tvContent;

  public final TextView tvTitle;

  private ConfirmDialogLayoutBinding(LinearLayout rootView, TextView cancelTV,
      View lineBottom, LinearLayout llRoot, TextView sureTV,
      TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.lineBottom = lineBottom;
    this.llRoot = llRoot;
    this.sureTV = sureTV;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmDialogLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent; layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  public static ConfirmDialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the optional addView below is the only attach; attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmDialogLayoutBinding bind(View rootView) {
    int id;
    // Each lookup records its id before checking, so the code after the block can name the view
    // that was absent.
    missingId: {
      id = R.id.cancelTV;
      TextView cancelTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      // No cast here: whatever view type carries lineBottom is accepted.
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // No lookup; the root itself is cast to LinearLayout for llRoot.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.sureTV;
      TextView sureTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so llRoot and getRoot return the same
      // object.
      return new ConfirmDialogLayoutBinding((LinearLayout) rootView, cancelTV, lineBottom, llRoot,
          sureTV, tvContent, tvTitle);
    }
    // Lookups run in the order cancel, divider, confirm, content, title; the first one absent sets
    // the id whose resource name appears in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
