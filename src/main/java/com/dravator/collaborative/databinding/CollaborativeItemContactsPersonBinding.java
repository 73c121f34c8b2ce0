/*
 * Binds the four child views of an item layout (an RCImageView, two AppCompatTextViews and an
 * AppCompatCheckBox) to final public fields. inflate builds the view tree and delegates to bind.
 * bind finds each child under the given root and builds the instance only when all four are
 * present; otherwise it throws with the name of the first missing one. Callers then reach the
 * children through these fields and the root through getRoot.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.collaborative.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class CollaborativeItemContactsPersonBinding implements ViewBinding {
  /**
   * getRoot returns this exact object, the view that was handed to bind, so the fields and the
   * root always belong to one tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView personAvatarRCIv;

  @NonNull
  public final AppCompatTextView personNameTv;

  @NonNull
  public final AppCompatTextView personTagTv;

  @NonNull
  public final AppCompatCheckBox selectPersonCb;

  private CollaborativeItemContactsPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView personAvatarRCIv, @NonNull AppCompatTextView personNameTv,
      @NonNull AppCompatTextView personTagTv, @NonNull AppCompatCheckBox selectPersonCb) {
    this.rootView = rootView;
    this.personAvatarRCIv = personAvatarRCIv;
    this.personNameTv = personNameTv;
    this.personTagTv = personTagTv;
    this.selectPersonCb = selectPersonCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeItemContactsPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborativeItemContactsPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collaborative_item_contacts_person, parent, false);
    // addView runs after inflation and before bind. The children are already under root when bind
    // searches it, so bind's result does not depend on whether root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeItemContactsPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.personAvatarRCIv;
      RCImageView personAvatarRCIv = ViewBindings.findChildViewById(rootView, id);
      if (personAvatarRCIv == null) {
        break missingId;
      }

      id = R.id.personNameTv;
      AppCompatTextView personNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personNameTv == null) {
        break missingId;
      }

      id = R.id.personTagTv;
      AppCompatTextView personTagTv = ViewBindings.findChildViewById(rootView, id);
      if (personTagTv == null) {
        break missingId;
      }

      id = R.id.selectPersonCb;
      AppCompatCheckBox selectPersonCb = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonCb == null) {
        break missingId;
      }

      // Two arguments share the type AppCompatTextView, so swapping personNameTv and personTagTv
      // here would still compile but would put each view in the other's field.
      return new CollaborativeItemContactsPersonBinding((ConstraintLayout) rootView,
          personAvatarRCIv, personNameTv, personTagTv, selectPersonCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
