/*
 * Binds seven child views of a dialog layout to typed fields so callers do not need repeated id
 * lookups. Both inflate overloads build the tree from fragment_record_dialog and pass its root to
 * bind. bind resolves each id in a fixed order and calls the private constructor only when every
 * view is found. Callers either inflate fresh views or call bind on a root they already hold; both
 * paths end in bind, so the same lookup rules apply.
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

import net.dravator.xiaoyu.R;

public final class FragmentRecordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContentSecond;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final TextView dialogPrimaryButton;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView tvNotLeave;

  @NonNull
  public final TextView tvStopLeave;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentRecordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogContentSecond, @NonNull TextView dialogContentTv,
      @NonNull TextView dialogPrimaryButton, @NonNull TextView dialogTitleTv,
      @NonNull ImageView iconClose, @NonNull TextView tvNotLeave, @NonNull TextView tvStopLeave) {
    this.rootView = rootView;
    this.dialogContentSecond = dialogContentSecond;
    this.dialogContentTv = dialogContentTv;
    this.dialogPrimaryButton = dialogPrimaryButton;
    this.dialogTitleTv = dialogTitleTv;
    this.iconClose = iconClose;
    this.tvNotLeave = tvNotLeave;
    this.tvStopLeave = tvStopLeave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root is inflated without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: a non-null parent still supplies layout
    // params, and the explicit addView below does the attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordDialogBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and control breaks
    // out of the labeled block, the message below names exactly that view.
    int id;
    missingId: {
      // Lookups stop at the first missing view; for example, if dialog_title_tv is absent, the
      // first three succeed, id is left at dialog_title_tv, and icon_close, tv_not_leave and
      // tv_stop_leave are never looked up.
      id = R.id.dialog_content_second;
      TextView dialogContentSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentSecond == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_primary_button;
      TextView dialogPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrimaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_not_leave;
      TextView tvNotLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLeave == null) {
        break missingId;
      }

      id = R.id.tv_stop_leave;
      TextView tvStopLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLeave == null) {
        break missingId;
      }

      return new FragmentRecordDialogBinding((RelativeLayout) rootView, dialogContentSecond,
          dialogContentTv, dialogPrimaryButton, dialogTitleTv, iconClose, tvNotLeave, tvStopLeave);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
