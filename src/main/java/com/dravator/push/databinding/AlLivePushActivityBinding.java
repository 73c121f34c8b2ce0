/*
 * Binds the live-push screen's layout. The constructor finds each view once by id: the camera
 * surface, the title field, the close icon, the chronometer, the operation container, four text
 * views and the start button. The ConstraintLayout root also serves as clContainer. inflate builds
 * the tree, bind wraps a tree built elsewhere, and callers then read the public fields.
 */
package com.dravator.push.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravator.push.R;
import com.google.android.material.button.MaterialButton;

/** Typed references to the views of the al_live_push_activity layout. */
public final class AlLivePushActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout llOperationContainer;

  @NonNull
  public final TextView tvCameraFlip;

  @NonNull
  public final TextView tvMicrophone;

  @NonNull
  public final TextView tvFlashLamp;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final MaterialButton btnStartPush;

  private AlLivePushActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // The root itself is the container, so the two fields are one object.
    this.clContainer = rootView;
    // The lookups below are not checked, so the layout must hold every id for these non-null
    // fields to refer to views.
    this.surfaceView = rootView.findViewById(R.id.surface_view);
    this.etTitle = rootView.findViewById(R.id.et_title);
    this.ivClose = rootView.findViewById(R.id.iv_close);
    this.chronometer = rootView.findViewById(R.id.chronometer);
    this.llOperationContainer = rootView.findViewById(R.id.ll_operation_container);
    this.tvCameraFlip = rootView.findViewById(R.id.tv_camera_flip);
    this.tvMicrophone = rootView.findViewById(R.id.tv_microphone);
    this.tvFlashLamp = rootView.findViewById(R.id.tv_flash_lamp);
    this.tvSetting = rootView.findViewById(R.id.tv_setting);
    this.btnStartPush = rootView.findViewById(R.id.btn_start_push);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlLivePushActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlLivePushActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout parameters of the parent's
    // type; addView attaches it only when asked, and the parent must then not be null.
    View root = inflater.inflate(R.layout.al_live_push_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlLivePushActivityBinding bind(@NonNull View rootView) {
    // bind only casts, so the view must be a ConstraintLayout, or the cast throws.
    return new AlLivePushActivityBinding((ConstraintLayout) rootView);
  }
}
