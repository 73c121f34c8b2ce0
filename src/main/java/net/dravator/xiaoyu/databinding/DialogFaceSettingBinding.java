/*
 * Exposes the dialog_face_setting layout's LinearLayout root and eleven views found inside it: a
 * RadioGroup, two RadioButtons, two Switches, two TextViews, an ImageView, a RelativeLayout and
 * two plain Views. inflate builds the hierarchy and hands its root to bind, which looks the eleven
 * up by id in a fixed order and reuses the root itself as faceSettingMenu. Only when every lookup
 * succeeds does the private constructor fill the final fields. The first failed lookup ends bind
 * with an exception naming that id.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class DialogFaceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view, assigned in bind from the root without any lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout faceSettingMenu;

  @NonNull
  public final RadioGroup faceTypeGroup;

  @NonNull
  public final ImageView imageFaceType;

  @NonNull
  public final RelativeLayout layoutRemoteFace;

  @NonNull
  public final RadioButton rbNameplate;

  @NonNull
  public final RadioButton rbScan;

  @NonNull
  public final Switch switchBroadcastLocal;

  @NonNull
  public final Switch switchShowRemote;

  @NonNull
  public final TextView tvCacel;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as plain View because bind stores the found view without a cast, so any view class with
   * id view_bottom satisfies it. viewSpace works the same way with view_space.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSpace;

  private DialogFaceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faceSettingMenu, @NonNull RadioGroup faceTypeGroup,
      @NonNull ImageView imageFaceType, @NonNull RelativeLayout layoutRemoteFace,
      @NonNull RadioButton rbNameplate, @NonNull RadioButton rbScan,
      @NonNull Switch switchBroadcastLocal, @NonNull Switch switchShowRemote,
      @NonNull TextView tvCacel, @NonNull TextView tvSure, @NonNull View viewBottom,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.faceSettingMenu = faceSettingMenu;
    this.faceTypeGroup = faceTypeGroup;
    this.imageFaceType = imageFaceType;
    this.layoutRemoteFace = layoutRemoteFace;
    this.rbNameplate = rbNameplate;
    this.rbScan = rbScan;
    this.switchBroadcastLocal = switchBroadcastLocal;
    this.switchShowRemote = switchShowRemote;
    this.tvCacel = tvCacel;
    this.tvSure = tvSure;
    this.viewBottom = viewBottom;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching happens in the next step, only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_face_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // id is overwritten before each of the eleven lookups, so on a break it holds the first id
    // that was not found. The order runs face_type_group, image_face_type, layout_remote_face,
    // rb_nameplate, rb_scan, switch_broadcast_local, switch_show_remote, tv_cacel, tv_sure,
    // view_bottom, view_space.
    missingId: {
      LinearLayout faceSettingMenu = (LinearLayout) rootView;

      id = R.id.face_type_group;
      // Each cast assumes the found view has the declared class. A view with the right id but
      // another class fails with ClassCastException instead of the missing-view error.
      RadioGroup faceTypeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (faceTypeGroup == null) {
        break missingId;
      }

      id = R.id.image_face_type;
      ImageView imageFaceType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFaceType == null) {
        break missingId;
      }

      id = R.id.layout_remote_face;
      RelativeLayout layoutRemoteFace = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteFace == null) {
        break missingId;
      }

      id = R.id.rb_nameplate;
      RadioButton rbNameplate = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbNameplate == null) {
        break missingId;
      }

      id = R.id.rb_scan;
      RadioButton rbScan = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbScan == null) {
        break missingId;
      }

      id = R.id.switch_broadcast_local;
      Switch switchBroadcastLocal = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchBroadcastLocal == null) {
        break missingId;
      }

      id = R.id.switch_show_remote;
      Switch switchShowRemote = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchShowRemote == null) {
        break missingId;
      }

      id = R.id.tv_cacel;
      TextView tvCacel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCacel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new DialogFaceSettingBinding((LinearLayout) rootView, faceSettingMenu, faceTypeGroup,
          imageFaceType, layoutRemoteFace, rbNameplate, rbScan, switchBroadcastLocal,
          switchShowRemote, tvCacel, tvSure, viewBottom, viewSpace);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
