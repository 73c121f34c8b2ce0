/*
 * Binds the call invite layout: a ConstraintLayout root whose descendants include two
 * ImageButtons, a LinearLayoutCompat and two TextViews. All five are found by id below the root.
 * inflate builds the tree and hands it to bind, or bind is called directly on an existing tree.
 * Any id not found stops bind with a NullPointerException naming the first missing one, so a
 * returned binding has every field set.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class ViewCallInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btInviteAccept;

  @NonNull
  public final ImageButton btInviteDrop;

  /**
   * Found by id like the other fields, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayoutCompat llText;

  @NonNull
  public final TextView tvInviteNumber;

  @NonNull
  public final TextView tvInviteTips;

  /**
   * Private; instances come only from bind once every lookup has succeeded.
   */
  private ViewCallInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btInviteAccept, @NonNull ImageButton btInviteDrop,
      @NonNull LinearLayoutCompat llText, @NonNull TextView tvInviteNumber,
      @NonNull TextView tvInviteTips) {
    this.rootView = rootView;
    this.btInviteAccept = btInviteAccept;
    this.btInviteDrop = btInviteDrop;
    this.llText = llText;
    this.tvInviteNumber = tvInviteNumber;
    this.tvInviteTips = tvInviteTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the invite root, which bind casts to
    // ConstraintLayout; the parent is added to separately.
    View root = inflater.inflate(R.layout.view_call_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is stored before each lookup; if that lookup yields null, the break leaves id naming
      // it. bt_invite_accept is checked first, so it is reported when several are missing.
      id = R.id.bt_invite_accept;
      ImageButton btInviteAccept = ViewBindings.findChildViewById(rootView, id);
      if (btInviteAccept == null) {
        break missingId;
      }

      id = R.id.bt_invite_drop;
      ImageButton btInviteDrop = ViewBindings.findChildViewById(rootView, id);
      if (btInviteDrop == null) {
        break missingId;
      }

      id = R.id.ll_text;
      // The generic result is checked against LinearLayoutCompat on assignment. A view with this
      // id of another class throws ClassCastException instead of the missing-view message.
      LinearLayoutCompat llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_invite_number;
      TextView tvInviteNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNumber == null) {
        break missingId;
      }

      id = R.id.tv_invite_tips;
      TextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind was handed a view other than a
      // ConstraintLayout.
      return new ViewCallInviteBinding((ConstraintLayout) rootView, btInviteAccept, btInviteDrop,
          llText, tvInviteNumber, tvInviteTips);
    }
    // Reached only from a break; the resource name of the missing id forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
