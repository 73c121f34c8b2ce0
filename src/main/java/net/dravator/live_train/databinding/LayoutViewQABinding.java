/*
 * Gives typed access to the views of the layout_view_q_a layout: a close icon, the title, question
 * and question-time texts, the user name, an answer text with a separate empty-answer text, and a
 * divider view. inflate creates the layout and passes its root to bind, which fills all eight
 * fields or throws for the first ID it cannot find. Callers use getRoot() to place the layout and
 * the public fields to read or set its contents.
 */
package net.dravator.live_train.databinding;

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

import net.dravator.live_train.R;

public final class LayoutViewQABinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the supplied root to this type, so a differently typed
   * root fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerEmpty;

  @NonNull
  public final TextView tvQuest;

  @NonNull
  public final TextView tvQuestTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDivider;

  private LayoutViewQABinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerEmpty, @NonNull TextView tvQuest,
      @NonNull TextView tvQuestTime, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAnswer = tvAnswer;
    this.tvAnswerEmpty = tvAnswerEmpty;
    this.tvQuest = tvQuest;
    this.tvQuestTime = tvQuestTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so any layout params the root needs must be supplied when it
   * is added elsewhere.
   */
  @NonNull
  public static LayoutViewQABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachment happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_q_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewQABinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Eight lookups in field order. A missing view breaks out of this block with id still set to
    // that view's ID, skipping the constructor.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_empty;
      TextView tvAnswerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerEmpty == null) {
        break missingId;
      }

      id = R.id.tv_quest;
      TextView tvQuest = ViewBindings.findChildViewById(rootView, id);
      if (tvQuest == null) {
        break missingId;
      }

      id = R.id.tv_quest_time;
      TextView tvQuestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All eight references are non-null at this point, so the instance never holds a partially
      // bound layout.
      return new LayoutViewQABinding((RelativeLayout) rootView, ivClose, tvAnswer, tvAnswerEmpty,
          tvQuest, tvQuestTime, tvTitle, tvUserName, vDivider);
    }
    // For example, a root lacking tv_answer_empty but containing iv_close, tv_answer and the rest
    // yields a message ending id/tv_answer_empty, because that lookup is the first to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
