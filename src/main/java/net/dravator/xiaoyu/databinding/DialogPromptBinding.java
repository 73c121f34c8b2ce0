/*
 * Wraps the dialog_prompt layout, a LinearLayout root holding a content TextView, a divider View
 * and a title TextView, in typed final fields. Callers either inflate the layout through inflate,
 * which ends in bind, or pass an existing root to bind directly. bind finds the three children by
 * id and only then constructs the holder.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputDialogPromptContent;

  /**
   * Declared as a plain View, so bind takes the view with id titleDividerTop whatever its class.
   * That id is written in camel case, unlike the other two.
   */
  @NonNull
  public final View titleDividerTop;

  @NonNull
  public final TextView titleText;

  private DialogPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inputDialogPromptContent, @NonNull View titleDividerTop,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.inputDialogPromptContent = inputDialogPromptContent;
    this.titleDividerTop = titleDividerTop;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups go input_dialog_prompt_content, titleDividerTop, title_text. The first null breaks
      // out with id still set to it, and the lines after the block turn that id into the exception
      // message.
      id = R.id.input_dialog_prompt_content;
      TextView inputDialogPromptContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputDialogPromptContent == null) {
        break missingId;
      }

      id = R.id.titleDividerTop;
      View titleDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerTop == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new DialogPromptBinding((LinearLayout) rootView, inputDialogPromptContent,
          titleDividerTop, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
