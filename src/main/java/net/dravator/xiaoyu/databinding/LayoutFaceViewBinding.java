/*
 * Binds the face-view layout: an image view, name and position text views, and two nested
 * RelativeLayouts under a RelativeLayout root. Every field must be found. bind searches for them
 * one at a time in a fixed order and stops at the first absent id, so a binding either holds all
 * five views or is never created. Both inflate overloads end in bind with the freshly inflated
 * root.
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

import net.dravator.xiaoyu.R;

/**
 * View binding with a {@link RelativeLayout} root.
 * <ul>
 * <li><b>{@link #getRoot}</b>
 * <li><b>{@link #faceViewFaceIv}</b>: {@link ImageView}, id: face_view_face_iv
 * <li><b>{@link #faceViewNameTv}</b>: {@link TextView}, id: face_view_name_tv
 * <li><b>{@link #faceViewPositionTv}</b>: {@link TextView}, id: face_view_position_tv
 * <li><b>{@link #headerImg}</b>: {@link RelativeLayout}, id: header_img
 * <li><b>{@link #headerLayout}</b>: {@link RelativeLayout}, id: header_layout
 * </ul>
 */
public final class LayoutFaceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final ImageView faceViewFaceIv;
  
  @NonNull
  public final TextView faceViewNameTv;
  
  @NonNull
  public final TextView faceViewPositionTv;
  
  @NonNull
  public final RelativeLayout headerImg;
  
  @NonNull
  public final RelativeLayout headerLayout;
  
  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private LayoutFaceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView faceViewFaceIv, @NonNull TextView faceViewNameTv,
      @NonNull TextView faceViewPositionTv, @NonNull RelativeLayout headerImg,
      @NonNull RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.faceViewFaceIv = faceViewFaceIv;
    this.faceViewNameTv = faceViewNameTv;
    this.faceViewPositionTv = faceViewPositionTv;
    this.headerImg = headerImg;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.layout_face_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is read to build the error message.
    int id;
    missingId: {
      id = R.id.face_view_face_iv;
      ImageView faceViewFaceIv = ViewBindings.findChildViewById(rootView, id);
      if (faceViewFaceIv == null) {
        break missingId;
      }

      id = R.id.face_view_name_tv;
      TextView faceViewNameTv = ViewBindings.findChildViewById(rootView, id);
      if (faceViewNameTv == null) {
        break missingId;
      }

      id = R.id.face_view_position_tv;
      TextView faceViewPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (faceViewPositionTv == null) {
        break missingId;
      }

      // headerImg is typed as a RelativeLayout, so the view with this id must be one, or the
      // assignment fails with a ClassCastException.
      id = R.id.header_img;
      RelativeLayout headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new LayoutFaceViewBinding((RelativeLayout) rootView, faceViewFaceIv, faceViewNameTv,
          faceViewPositionTv, headerImg, headerLayout);
    }
    // If several views are missing, only the first in lookup order is reported: with
    // face_view_name_tv and header_img both absent, the message names face_view_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
