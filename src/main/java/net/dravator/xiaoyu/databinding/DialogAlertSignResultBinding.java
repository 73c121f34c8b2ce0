/*
 * Holds typed references to the root and four identified children of the dialog_alert_sign_result
 * layout: a BlueButton and three TextViews. inflate turns the layout into views and defers to
 * bind, which resolves each child by id before the private constructor fills the final fields.
 * Callers with a view inflated some other way can call bind directly. Construction fails with an
 * exception naming the first missing id rather than leaving a field null.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.dialog.BlueButton;
import net.dravator.xiaoyu.R;

public final class DialogAlertSignResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlueButton btnSure;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView signTimeLeft;

  @NonNull
  public final TextView title;

  private DialogAlertSignResultBinding(@NonNull LinearLayout rootView, @NonNull BlueButton btnSure,
      @NonNull TextView content, @NonNull TextView signTimeLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.content = content;
    this.signTimeLeft = signTimeLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertSignResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertSignResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated layout params match it. The view is added to
    // parent separately, and only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_alert_sign_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertSignResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // The checks run in the order btn_sure, content, sign_time_left, title. Each break exits the
    // block with id still set to the child just missed, which the code after the block reports.
    missingId: {
      id = R.id.btn_sure;
      BlueButton btnSure = (BlueButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sign_time_left;
      TextView signTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signTimeLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAlertSignResultBinding((LinearLayout) rootView, btnSure, content,
          signTimeLeft, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
