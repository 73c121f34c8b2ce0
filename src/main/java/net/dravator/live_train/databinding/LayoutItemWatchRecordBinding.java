/*
 * Binds the four views with ids in the layout_item_watch_record layout under a ConstraintLayout
 * root: three TextViews and viewCircle, kept as a plain View. inflate builds the tree and hands it
 * to bind. bind looks up the ids in a fixed order and returns a binding only when all four exist.
 * Otherwise it throws a NullPointerException that names the first id not found.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.live_train.R;

public final class LayoutItemWatchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final View viewCircle;

  /**
   * Only bind constructs this, once every view has been found.
   */
  private LayoutItemWatchRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoTime, @NonNull View viewCircle) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_item_watch_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched. rootView must be a ConstraintLayout for the cast at
   * the return.
   */
  @NonNull
  public static LayoutItemWatchRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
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

      id = R.id.tv_video_time;
      TextView tvVideoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.view_circle;
      // There is no cast here, so a view of any class with this id satisfies the lookup.
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new LayoutItemWatchRecordBinding((ConstraintLayout) rootView, tvTime, tvTitle,
          tvVideoTime, viewCircle);
    }
    // Example: with tv_video_time absent, id holds R.id.tv_video_time and the message names it.
    // view_circle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
