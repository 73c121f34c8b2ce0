/*
 * Binds the four views with ids in the layout_item_question layout under a LinearLayout root.
 * tvStatus is typed as a MaterialButton and the others as TextView. inflate creates the tree and
 * passes it to bind. bind looks up tvStatus, tvTime, tvTitle and tvVideoTitle in that order and
 * builds the binding only if all are found. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.live_train.R;

public final class LayoutItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Only bind calls this, after checking that each view is non-null.
   */
  private LayoutItemQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens below and only when asked, while the parent
    // just sets layout params.
    View root = inflater.inflate(R.layout.layout_item_question, parent, false);
    // parent must not be null when this flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView. rootView must be a LinearLayout for the cast at
   * the return.
   */
  @NonNull
  public static LayoutItemQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
      id = R.id.tv_status;
      // The view with this id must be a MaterialButton, or this cast throws ClassCastException.
      MaterialButton tvStatus = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new LayoutItemQuestionBinding((LinearLayout) rootView, tvStatus, tvTime, tvTitle,
          tvVideoTitle);
    }
    // Example: with tv_time missing, id holds R.id.tv_time, which the message names. tv_title and
    // tv_video_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
