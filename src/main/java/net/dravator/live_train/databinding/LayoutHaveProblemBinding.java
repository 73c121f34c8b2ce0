/*
 * Binds the seven views with ids in the layout_have_problem layout under a RelativeLayout root,
 * among them the EditText etQuest. inflate turns the layout into views and always ends in bind.
 * bind fetches each view by id in a fixed order and constructs the binding only when none is
 * missing. The first missing id aborts with a NullPointerException naming its resource, so the ids
 * after it go unchecked. All fields are final, so the binding keeps the same view objects for its
 * lifetime.
 */
package net.dravator.live_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.live_train.R;

public final class LayoutHaveProblemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etQuest;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvQuestContent;

  @NonNull
  public final TextView tvQuestWordNum;

  @NonNull
  public final TextView tvSubmitQuest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so bind is the only caller and has already checked every argument.
   */
  private LayoutHaveProblemBinding(@NonNull RelativeLayout rootView, @NonNull EditText etQuest,
      @NonNull ImageView ivClose, @NonNull TextView tvQuestContent,
      @NonNull TextView tvQuestWordNum, @NonNull TextView tvSubmitQuest, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.etQuest = etQuest;
    this.ivClose = ivClose;
    this.tvQuestContent = tvQuestContent;
    this.tvQuestWordNum = tvQuestWordNum;
    this.tvSubmitQuest = tvSubmitQuest;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHaveProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so nothing is attached and no parent-derived layout params are set on the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHaveProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params and attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.layout_have_problem, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only views under rootView are searched. rootView itself has to be a RelativeLayout for the
   * cast at the return.
   */
  @NonNull
  public static LayoutHaveProblemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
      id = R.id.et_quest;
      // A view with this id but another class fails the cast with ClassCastException instead of
      // reaching the null check.
      EditText etQuest = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etQuest == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_quest_content;
      TextView tvQuestContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestContent == null) {
        break missingId;
      }

      id = R.id.tv_quest_word_num;
      TextView tvQuestWordNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestWordNum == null) {
        break missingId;
      }

      id = R.id.tv_submit_quest;
      TextView tvSubmitQuest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitQuest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // vDivider is kept as a plain View, so any view class with this id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point.
      return new LayoutHaveProblemBinding((RelativeLayout) rootView, etQuest, ivClose,
          tvQuestContent, tvQuestWordNum, tvSubmitQuest, tvTitle, vDivider);
    }
    // Example: if tv_submit_quest is missing, id holds R.id.tv_submit_quest here and the message
    // reports that name. tv_title and v_divider are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
