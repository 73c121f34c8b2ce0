/*
 * Holds typed references to all thirteen views with ids in the fragment_personal_center layout, so
 * callers use final fields instead of repeated lookups. Either inflate overload turns the layout
 * into a view tree and passes it to bind. bind finds each child by id in a fixed order and builds
 * the binding only when all of them are present. The first missing id stops the search and throws
 * a NullPointerException naming that id's resource. Once built, the binding does not change, and
 * getRoot returns the top ConstraintLayout.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.live_train.R;

public final class FragmentPersonalCenterBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view passed to bind, cast to ConstraintLayout and handed out
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RCImageView ivUserHead;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final LinearLayout llWatchRecord;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWatchTime;

  @NonNull
  public final TextView tvWatchTime1;

  @NonNull
  public final View view;

  @NonNull
  public final View viewHorizontal1;

  @NonNull
  public final View viewHorizontal2;

  @NonNull
  public final View viewHorizontal3;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull RCImageView ivUserHead,
      @NonNull LinearLayout llQuestion, @NonNull LinearLayout llSignIn,
      @NonNull LinearLayout llWatchRecord, @NonNull TextView tvSignCount,
      @NonNull TextView tvUserName, @NonNull TextView tvWatchTime, @NonNull TextView tvWatchTime1,
      @NonNull View view, @NonNull View viewHorizontal1, @NonNull View viewHorizontal2,
      @NonNull View viewHorizontal3) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivUserHead = ivUserHead;
    this.llQuestion = llQuestion;
    this.llSignIn = llSignIn;
    this.llWatchRecord = llWatchRecord;
    this.tvSignCount = tvSignCount;
    this.tvUserName = tvUserName;
    this.tvWatchTime = tvWatchTime;
    this.tvWatchTime1 = tvWatchTime1;
    this.view = view;
    this.viewHorizontal1 = viewHorizontal1;
    this.viewHorizontal2 = viewHorizontal2;
    this.viewHorizontal3 = viewHorizontal3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so nothing is attached and the root gets no layout params built from
   * a parent.
   */
  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build the root's
    // layout params. The attach happens in the step below, after inflation.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids. rootView itself must be a
   * ConstraintLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    // The labelled block lets each failed lookup break straight to the throw below. The only
    // normal exit is the return at the end of the block.
    missingId: {
      id = R.id.cl_top;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup, so in that case this first lookup already
      // fails. A view with this id but another class fails the cast instead.
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      RCImageView ivUserHead = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_sign_in;
      LinearLayout llSignIn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.ll_watch_record;
      LinearLayout llWatchRecord = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWatchRecord == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_watch_time;
      TextView tvWatchTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      id = R.id.tv_watch_time1;
      TextView tvWatchTime1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime1 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_horizontal1;
      View viewHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal1 == null) {
        break missingId;
      }

      id = R.id.view_horizontal2;
      View viewHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal2 == null) {
        break missingId;
      }

      id = R.id.view_horizontal3;
      View viewHorizontal3 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field is non-null, as its
      // annotation states.
      return new FragmentPersonalCenterBinding((ConstraintLayout) rootView, clTop, ivUserHead,
          llQuestion, llSignIn, llWatchRecord, tvSignCount, tvUserName, tvWatchTime, tvWatchTime1,
          view, viewHorizontal1, viewHorizontal2, viewHorizontal3);
    }
    // Example: if iv_user_head is missing, id still holds R.id.iv_user_head here, and the message
    // ends with its full name in the package:id/iv_user_head form. The views after it were never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
