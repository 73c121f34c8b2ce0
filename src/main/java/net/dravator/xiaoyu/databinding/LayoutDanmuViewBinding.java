/*
 * Binds the layout_danmu_view layout, giving typed access to its RecyclerView, its switch text
 * view and the root container. Callers inflate through either inflate overload or pass an existing
 * root to bind. bind fails with an exception rather than returning a partial binding.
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
 * <li><b>{@link #danmuList}</b>: {@link RecyclerView}
 * <li><b>{@link #danmuSwitch}</b>: {@link TextView}
 * </ul>
 */
public final class LayoutDanmuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final RecyclerView danmuList;
  
  @NonNull
  public final TextView danmuSwitch;
  
  private LayoutDanmuViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView danmuList, @NonNull TextView danmuSwitch) {
    this.rootView = rootView;
    this.danmuList = danmuList;
    this.danmuSwitch = danmuSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_danmu_view, parent, false);
    // A null parent here with attachToParent true would throw on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmuViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.danmuList;
      // ViewBindings.findChildViewById searches the root's child views and their descendants and
      // returns the first match; the result is cast to RecyclerView on assignment.
      RecyclerView danmuList = ViewBindings.findChildViewById(rootView, id);
      if (danmuList == null) {
        break missingId;
      }

      id = R.id.danmuSwitch;
      TextView danmuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmuSwitch == null) {
        break missingId;
      }

      return new LayoutDanmuViewBinding((LinearLayout) rootView, danmuList, danmuSwitch);
    }
    // The id left from the last assignment names the lookup that failed, e.g. danmuSwitch when the
    // list was found but the switch was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
