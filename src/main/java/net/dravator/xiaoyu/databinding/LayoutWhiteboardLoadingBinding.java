/*
 * Wraps the whiteboard loading layout, whose root is a single LinearLayout; llLoading is that same
 * root, not a looked-up child. With nothing to find by id, bind only checks for null and casts.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import net.dravator.xiaoyu.R;

public final class LayoutWhiteboardLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  private LayoutWhiteboardLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWhiteboardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWhiteboardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_whiteboard_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWhiteboardLoadingBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null rootView would give a binding
    // whose fields are null. The message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root: llLoading and getRoot() return one view.
    LinearLayout llLoading = (LinearLayout) rootView;

    return new LayoutWhiteboardLoadingBinding((LinearLayout) rootView, llLoading);
  }
}
