/*
 * Binds the single-choice dialog layout, exposing a title text view, a RecyclerView for the
 * choices and the root container. bind locates the list and then the title by id below the root.
 * It constructs the binding only when both exist; otherwise it throws, naming the missing id.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

/**
 * View binding with a {@link LinearLayout} root.
 * <ul>
 * <li><b>{@link #getRoot}</b>
 * <li><b>{@link #rvSingleChoices}</b>: {@link RecyclerView}, id: rv_single_choices
 * <li><b>{@link #tvSingleChoiceTitle}</b>: {@link TextView}, id: tv_single_choice_title
 * </ul>
 */
public final class LayoutDialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final RecyclerView rvSingleChoices;
  
  @NonNull
  public final TextView tvSingleChoiceTitle;
  
  /**
   * Instances come only from bind, so both fields are non-null for as long as the binding exists.
   */
  private LayoutDialogSingleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSingleChoices, @NonNull TextView tvSingleChoiceTitle) {
    this.rootView = rootView;
    this.rvSingleChoices = rvSingleChoices;
    this.tvSingleChoiceTitle = tvSingleChoiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment, if asked for, happens in the next step through addView.
    View root = inflater.inflate(R.layout.layout_dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_single_choices;
      // Searches below the root only, so an id set on the root view itself would not be found
      // here.
      RecyclerView rvSingleChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleChoices == null) {
        break missingId;
      }

      id = R.id.tv_single_choice_title;
      TextView tvSingleChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleChoiceTitle == null) {
        break missingId;
      }

      return new LayoutDialogSingleChoiceBinding((LinearLayout) rootView, rvSingleChoices,
          tvSingleChoiceTitle);
    }
    // For example, a layout lacking tv_single_choice_title throws with a message ending in
    // ":id/tv_single_choice_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
