/*
 * Turns an inflated item_effect_filter tree into an object whose final fields point at its
 * LinearLayout root, a RoundedImageView, a TextView and a plain View. Either inflate overload
 * creates the tree and passes it to bind. bind builds the binding only when every child resolves,
 * and otherwise throws with the name of the first missing one.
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

import net.dravator.uisdk.view.RoundedImageView;
import net.dravator.xiaoyu.R;

public final class ItemEffectFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivFilter;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final View vBorder;

  private ItemEffectFilterBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivFilter,
      @NonNull TextView tvFilterTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvFilterTitle = tvFilterTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_width and layout_height attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Attachment happens through
    // addView, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_effect_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectFilterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    // Order is iv_filter, tv_filter_title, v_border. For example, a tree lacking iv_filter exits
    // at the first check with id equal to R.id.iv_filter, and the other two are never searched.
    missingId: {
      id = R.id.iv_filter;
      RoundedImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // A root of another type passes every lookup and fails only at this cast, with
      // ClassCastException.
      return new ItemEffectFilterBinding((LinearLayout) rootView, ivFilter, tvFilterTitle, vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
