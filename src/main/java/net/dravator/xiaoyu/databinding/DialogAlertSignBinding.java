/*
 * Gives typed, non-null handles to the six identified children of the dialog_alert_sign layout: a
 * BlueButton, two ImageViews and three TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind, which looks each child up by id and only then calls the private
 * constructor. bind also works alone on a view inflated elsewhere. A missing child aborts with an
 * exception, so a finished instance never holds a null view.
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

public final class DialogAlertSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlueButton btnSure;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView signTimeLeft;

  @NonNull
  public final TextView title;

  private DialogAlertSignBinding(@NonNull RelativeLayout rootView, @NonNull BlueButton btnSure,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull ImageView iconClose,
      @NonNull TextView signTimeLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.content = content;
    this.icon = icon;
    this.iconClose = iconClose;
    this.signTimeLeft = signTimeLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets the inflater build layout params for that
    // parent without adding the view. addView below then attaches it, and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertSignBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the first id not found.
    // When several are absent, the order btn_sure, content, icon, icon_close, sign_time_left,
    // title decides which is named.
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

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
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

      // The cast expects the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new DialogAlertSignBinding((RelativeLayout) rootView, btnSure, content, icon,
          iconClose, signTimeLeft, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
