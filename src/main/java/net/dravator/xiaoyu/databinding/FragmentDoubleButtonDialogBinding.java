/*
 * Binds the two-button dialog layout under a RelativeLayout root. It exposes title and content
 * text views, a primary BlueDialogButton and a secondary GreyDialogButton. Instances come only
 * from bind, called directly or through inflate. Each binding holds all four children, or bind
 * throws and no binding is created.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.dialog.BlueDialogButton;
import net.dravator.uisdk.dialog.GreyDialogButton;
import net.dravator.xiaoyu.R;

public final class FragmentDoubleButtonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final BlueDialogButton dialogPrimaryButton;

  @NonNull
  public final GreyDialogButton dialogSecondButton;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Private, so only a fully successful bind can create an instance.
   */
  private FragmentDoubleButtonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogContentTv, @NonNull BlueDialogButton dialogPrimaryButton,
      @NonNull GreyDialogButton dialogSecondButton, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogContentTv = dialogContentTv;
    this.dialogPrimaryButton = dialogPrimaryButton;
    this.dialogSecondButton = dialogSecondButton;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoubleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoubleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the dialog root. A
    // true attachToParent adds it to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_double_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoubleButtonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order content text, primary button, second button, title. The first one
      // missing stops the search and leaves its id in id for the message.
      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_primary_button;
      BlueDialogButton dialogPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrimaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_second_button;
      GreyDialogButton dialogSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecondButton == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four children are found.
      return new FragmentDoubleButtonDialogBinding((RelativeLayout) rootView, dialogContentTv,
          dialogPrimaryButton, dialogSecondButton, dialogTitleTv);
    }
    // Only a break reaches this point. The resource name of the first missing id becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
