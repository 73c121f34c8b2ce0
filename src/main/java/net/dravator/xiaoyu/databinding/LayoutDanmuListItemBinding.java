/*
 * Binds the list-item layout, exposing its two text views and root container as non-null fields.
 * The inflate overloads inflate the layout and hand the root to bind. bind finds txtDesc, then
 * txtTitle, among the root's descendants and throws if either is absent.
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

/**
 * View binding with a {@link LinearLayout} root.
 * <ul>
 * <li><b>{@link #getRoot}</b>
 * <li><b>{@link #txtDesc}</b>: {@link TextView}, id: txtDesc
 * <li><b>{@link #txtTitle}</b>: {@link TextView}, id: txtTitle
 * </ul>
 */
public final class LayoutDanmuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final TextView txtDesc;
  
  @NonNull
  public final TextView txtTitle;
  
  /**
   * Private, so every instance comes from bind after both views were found.
   */
  private LayoutDanmuListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDesc,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, with parent still given, lets the root get layout parameters
    // suited to that parent.
    View root = inflater.inflate(R.layout.layout_danmu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmuListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when both views are missing the error names txtDesc.
    missingId: {
      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new LayoutDanmuListItemBinding((LinearLayout) rootView, txtDesc, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
