/*
 * Holds typed references to the views of the layout_live_password layout, so callers can reach the
 * password field, the close icon and the text views without repeated lookups. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout and hands the root to
 * bind. bind resolves every child by ID and either returns a fully populated instance or throws,
 * naming the first ID it could not find. All fields are final, so an instance stays tied to the
 * views it was bound to.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.live_train.R;

public final class LayoutLivePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as RelativeLayout so callers get the concrete container without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHorCenter;

  private LayoutLivePasswordBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvInputTip,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull View vHorCenter) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvInputTip = tvInputTip;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.vHorCenter = vHorCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutLivePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while
    // attachment is deferred. When attachToParent is true, parent must be non-null or the addView
    // call below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePasswordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_hor_center;
      View vHorCenter = ViewBindings.findChildViewById(rootView, id);
      if (vHorCenter == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even after every lookup succeeded.
      return new LayoutLivePasswordBinding((RelativeLayout) rootView, etPassword, ivClose, tvCancel,
          tvInputTip, tvSure, tvTitle, vHorCenter);
    }
    // id still holds the lookup that failed. For example, if et_password is found but iv_close is
    // not, id is R.id.iv_close and the message ends with the package:id/iv_close form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
