/*
 * Holds typed references to the eight child views of one inflated item layout, so callers read
 * fields instead of looking views up again. Both inflate methods end in bind, and a caller that
 * already has an inflated view can call bind directly. bind either finds every child and builds
 * the object through the private constructor, or throws on the first child it cannot find, so a
 * returned instance never has a null field.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.collaborative.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class CollaborativeItemContactsOrgBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView avatarRCIv;

  @NonNull
  public final ConstraintLayout clManager;

  @NonNull
  public final AppCompatImageView orgIv;

  @NonNull
  public final AppCompatTextView orgNameTv;

  @NonNull
  public final AppCompatTextView personManagerNameTv;

  @NonNull
  public final AppCompatTextView personManagerTagTv;

  @NonNull
  public final AppCompatImageView rightGrayIv;

  @NonNull
  public final AppCompatCheckBox selectManagerCb;

  /**
   * Private, so bind is the only way to build an instance and its check that every view was found
   * cannot be skipped.
   */
  private CollaborativeItemContactsOrgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView avatarRCIv, @NonNull ConstraintLayout clManager,
      @NonNull AppCompatImageView orgIv, @NonNull AppCompatTextView orgNameTv,
      @NonNull AppCompatTextView personManagerNameTv, @NonNull AppCompatTextView personManagerTagTv,
      @NonNull AppCompatImageView rightGrayIv, @NonNull AppCompatCheckBox selectManagerCb) {
    this.rootView = rootView;
    this.avatarRCIv = avatarRCIv;
    this.clManager = clManager;
    this.orgIv = orgIv;
    this.orgNameTv = orgNameTv;
    this.personManagerNameTv = personManagerNameTv;
    this.personManagerTagTv = personManagerTagTv;
    this.rightGrayIv = rightGrayIv;
    this.selectManagerCb = selectManagerCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeItemContactsOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborativeItemContactsOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root rather than the
    // parent, while a non-null parent still supplies the root's layout params. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.collaborative_item_contacts_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeItemContactsOrgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to the ID
    // that failed. Example: if orgIv is absent, the first two lookups succeed, id becomes the
    // orgIv ID, and the break skips the last five lookups.
    missingId: {
      id = R.id.avatarRCIv;
      RCImageView avatarRCIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarRCIv == null) {
        break missingId;
      }

      id = R.id.cl_manager;
      ConstraintLayout clManager = ViewBindings.findChildViewById(rootView, id);
      if (clManager == null) {
        break missingId;
      }

      id = R.id.orgIv;
      AppCompatImageView orgIv = ViewBindings.findChildViewById(rootView, id);
      if (orgIv == null) {
        break missingId;
      }

      id = R.id.orgNameTv;
      AppCompatTextView orgNameTv = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTv == null) {
        break missingId;
      }

      id = R.id.personManagerNameTv;
      AppCompatTextView personManagerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personManagerNameTv == null) {
        break missingId;
      }

      id = R.id.personManagerTagTv;
      AppCompatTextView personManagerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (personManagerTagTv == null) {
        break missingId;
      }

      id = R.id.rightGrayIv;
      AppCompatImageView rightGrayIv = ViewBindings.findChildViewById(rootView, id);
      if (rightGrayIv == null) {
        break missingId;
      }

      id = R.id.selectManagerCb;
      AppCompatCheckBox selectManagerCb = ViewBindings.findChildViewById(rootView, id);
      if (selectManagerCb == null) {
        break missingId;
      }

      return new CollaborativeItemContactsOrgBinding((ConstraintLayout) rootView, avatarRCIv,
          clManager, orgIv, orgNameTv, personManagerNameTv, personManagerTagTv, rightGrayIv,
          selectManagerCb);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
