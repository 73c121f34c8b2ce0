/*
 * Binds the feedback form layout. Under a ConstraintLayout root it holds a title bar with a back
 * button, a radio group for choosing between two feedback types, a comments EditText with its
 * count display, and a screenshot RecyclerView with its count and tip. It also holds two dividers
 * and a commit button. inflate builds the tree detached, attaches it to the given parent if asked,
 * then calls bind, which looks up all seventeen children in a fixed order. Either every field is
 * set or bind throws naming the first missing id.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class FragmentFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFeedbackCommit;

  @NonNull
  public final ConstraintLayout cslContent;

  @NonNull
  public final ConstraintLayout cslTitle;

  @NonNull
  public final EditText edFeedbackComments;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout llFeedbackCommentsCount;

  @NonNull
  public final LinearLayout llScreenShotCount;

  /**
   * Found by its own id search under the root; bind does not check that this button or
   * rbFeedbackTypeProduct sits inside rgFeedbackType.
   */
  @NonNull
  public final RadioButton rbFeedbackTypeExp;

  @NonNull
  public final RadioButton rbFeedbackTypeProduct;

  @NonNull
  public final RadioGroup rgFeedbackType;

  @NonNull
  public final RecyclerView rvScreenShot;

  @NonNull
  public final TextView tvFeedbackCommentsCount;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvScreenShotCount;

  @NonNull
  public final TextView tvScreenShotTip;

  /**
   * Typed as a plain View, so any view class carrying v_divider satisfies the lookup; the same
   * holds for vDivider2.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider2;

  /**
   * Private, so the only instances are those bind builds after all seventeen lookups succeed.
   */
  private FragmentFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFeedbackCommit, @NonNull ConstraintLayout cslContent,
      @NonNull ConstraintLayout cslTitle, @NonNull EditText edFeedbackComments,
      @NonNull ImageButton ivBack, @NonNull LinearLayout llFeedbackCommentsCount,
      @NonNull LinearLayout llScreenShotCount, @NonNull RadioButton rbFeedbackTypeExp,
      @NonNull RadioButton rbFeedbackTypeProduct, @NonNull RadioGroup rgFeedbackType,
      @NonNull RecyclerView rvScreenShot, @NonNull TextView tvFeedbackCommentsCount,
      @NonNull TextView tvFeedbackType, @NonNull TextView tvScreenShotCount,
      @NonNull TextView tvScreenShotTip, @NonNull View vDivider, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.btnFeedbackCommit = btnFeedbackCommit;
    this.cslContent = cslContent;
    this.cslTitle = cslTitle;
    this.edFeedbackComments = edFeedbackComments;
    this.ivBack = ivBack;
    this.llFeedbackCommentsCount = llFeedbackCommentsCount;
    this.llScreenShotCount = llScreenShotCount;
    this.rbFeedbackTypeExp = rbFeedbackTypeExp;
    this.rbFeedbackTypeProduct = rbFeedbackTypeProduct;
    this.rgFeedbackType = rgFeedbackType;
    this.rvScreenShot = rvScreenShot;
    this.tvFeedbackCommentsCount = tvFeedbackCommentsCount;
    this.tvFeedbackType = tvFeedbackType;
    this.tvScreenShotCount = tvScreenShotCount;
    this.tvScreenShotTip = tvScreenShotTip;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the form's root because attaching is never left to it. With
    // attachToParent true the root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so it searches the tree that is now in place.
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes its id before searching, and a failed step breaks out at once. For
      // example, if ed_feedback_comments is missing, btn_feedback_commit, csl_content and
      // csl_title succeed, id is left holding R.id.ed_feedback_comments, and the thirteen lookups
      // after it are skipped.
      id = R.id.btn_feedback_commit;
      Button btnFeedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackCommit == null) {
        break missingId;
      }

      id = R.id.csl_content;
      ConstraintLayout cslContent = ViewBindings.findChildViewById(rootView, id);
      if (cslContent == null) {
        break missingId;
      }

      id = R.id.csl_title;
      ConstraintLayout cslTitle = ViewBindings.findChildViewById(rootView, id);
      if (cslTitle == null) {
        break missingId;
      }

      id = R.id.ed_feedback_comments;
      EditText edFeedbackComments = ViewBindings.findChildViewById(rootView, id);
      if (edFeedbackComments == null) {
        break missingId;
      }

      // iv_back and csl_title are also ids in FragmentCallSettingsBinding. The search is scoped to
      // this rootView, so each binding finds only views in its own tree.
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_feedback_comments_count;
      LinearLayout llFeedbackCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackCommentsCount == null) {
        break missingId;
      }

      id = R.id.ll_screen_shot_count;
      LinearLayout llScreenShotCount = ViewBindings.findChildViewById(rootView, id);
      if (llScreenShotCount == null) {
        break missingId;
      }

      id = R.id.rb_feedback_type_exp;
      RadioButton rbFeedbackTypeExp = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackTypeExp == null) {
        break missingId;
      }

      id = R.id.rb_feedback_type_product;
      RadioButton rbFeedbackTypeProduct = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackTypeProduct == null) {
        break missingId;
      }

      id = R.id.rg_feedback_type;
      RadioGroup rgFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rgFeedbackType == null) {
        break missingId;
      }

      id = R.id.rv_screen_shot;
      RecyclerView rvScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenShot == null) {
        break missingId;
      }

      id = R.id.tv_feedback_comments_count;
      TextView tvFeedbackCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCommentsCount == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
      TextView tvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_screen_shot_count;
      TextView tvScreenShotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShotCount == null) {
        break missingId;
      }

      id = R.id.tv_screen_shot_tip;
      TextView tvScreenShotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShotTip == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all seventeen ids were found.
      id = R.id.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a root of the wrong
      // type surfaces only when all children exist.
      return new FragmentFeedBackBinding((ConstraintLayout) rootView, btnFeedbackCommit, cslContent,
          cslTitle, edFeedbackComments, ivBack, llFeedbackCommentsCount, llScreenShotCount,
          rbFeedbackTypeExp, rbFeedbackTypeProduct, rgFeedbackType, rvScreenShot,
          tvFeedbackCommentsCount, tvFeedbackType, tvScreenShotCount, tvScreenShotTip, vDivider,
          vDivider2);
    }
    // Entered only by a break. id names the first missing view, and the message shows its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
