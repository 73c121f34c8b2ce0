/*
 * Binds five child views of a single-button dialog layout to typed fields, using the same flow:
 * inflate builds the tree and passes its root to bind. bind finds the children by id in order and
 * throws on the first one that is absent. Unlike the other layouts here, the root is exposed
 * twice, once through getRoot and once as the public rootView field.
 */
package net.dravator.xiaoyu.databinding;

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

import net.dravator.uisdk.dialog.BlueButton;
import net.dravator.xiaoyu.R;

public final class FragmentSingleButtonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final BlueButton dialogPrimaryButton;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ImageView dialogTopImageIv;

  /**
   * Same object as the root returned by getRoot, both taken from casts of the view passed to bind;
   * it is not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView_ and once as
   * rootView.
   */
  private FragmentSingleButtonDialogBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView dialogCloseIv, @NonNull TextView dialogContentTv,
      @NonNull BlueButton dialogPrimaryButton, @NonNull TextView dialogTitleTv,
      @NonNull ImageView dialogTopImageIv, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.dialogCloseIv = dialogCloseIv;
    this.dialogContentTv = dialogContentTv;
    this.dialogPrimaryButton = dialogPrimaryButton;
    this.dialogTitleTv = dialogTitleTv;
    this.dialogTopImageIv = dialogTopImageIv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached only by the addView below, while a given
    // parent still supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleButtonDialogBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the failure message names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_primary_button;
      // The lookup result is cast to BlueButton on assignment, so a view of another class under
      // this id fails here with ClassCastException instead of reaching the missing-id path.
      BlueButton dialogPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrimaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_top_image_iv;
      ImageView dialogTopImageIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopImageIv == null) {
        break missingId;
      }

      // Only the root view itself, cast again; no child lookup is made for rootView, so it can
      // never be the id reported as missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentSingleButtonDialogBinding((RelativeLayout) rootView, dialogCloseIv,
          dialogContentTv, dialogPrimaryButton, dialogTitleTv, dialogTopImageIv, rootLayout);
    }
    // Reached only by a break; the resource name of the failing id goes into the exception text,
    // for example the name for dialog_top_image_iv when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
