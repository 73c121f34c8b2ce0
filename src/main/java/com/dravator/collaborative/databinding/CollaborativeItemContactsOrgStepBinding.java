/*
 * Holds typed references to the two child views of a small item layout whose root is a
 * LinearLayout. Either inflate method produces the view tree and passes it to bind, which checks
 * that both children exist before the private constructor runs.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.collaborative.R;

public final class CollaborativeItemContactsOrgStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView orgNameTv;

  @NonNull
  public final AppCompatImageView rightIv;

  private CollaborativeItemContactsOrgStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView orgNameTv, @NonNull AppCompatImageView rightIv) {
    this.rootView = rootView;
    this.orgNameTv = orgNameTv;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeItemContactsOrgStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborativeItemContactsOrgStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the one-argument inflate passes a null parent, the root's layout_ attributes have no
    // parent to build params from and are ignored, so the caller supplies params when it adds the
    // view.
    View root = inflater.inflate(R.layout.collaborative_item_contacts_org_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeItemContactsOrgStepBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Lookups run in field order. If orgNameTv is missing, the rightIv lookup never runs and the
    // message names the orgNameTv ID.
    missingId: {
      id = R.id.orgNameTv;
      AppCompatTextView orgNameTv = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTv == null) {
        break missingId;
      }

      id = R.id.rightIv;
      AppCompatImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // The root is not looked up by ID, only cast, so the layout's top element must be a
      // LinearLayout or this line throws ClassCastException.
      return new CollaborativeItemContactsOrgStepBinding((LinearLayout) rootView, orgNameTv,
          rightIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
