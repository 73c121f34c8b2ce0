/*
 * Wraps the item_effect_beauty layout, whose LinearLayout root contains a RoundedImageView, a
 * TextView and a plain View, in one object of final fields. inflate builds the view tree and hands
 * its root to bind. bind resolves all three children before constructing the binding, so every
 * instance holds non-null references that stay fixed for its lifetime.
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

public final class ItemEffectBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivBeauty;

  @NonNull
  public final TextView tvBeautyTitle;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBorder;

  private ItemEffectBeautyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivBeauty, @NonNull TextView tvBeautyTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivBeauty = ivBeauty;
    this.tvBeautyTitle = tvBeautyTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself. When attachToParent is true
    // the view is added once by addView, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_effect_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectBeautyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    // Lookups run iv_beauty, tv_beauty_title, v_border. If tv_beauty_title is absent, id still
    // equals R.id.tv_beauty_title when the block exits, so the message names it even if v_border
    // is also missing.
    missingId: {
      id = R.id.iv_beauty;
      RoundedImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.tv_beauty_title;
      TextView tvBeautyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyTitle == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all three children are found.
      return new ItemEffectBeautyBinding((LinearLayout) rootView, ivBeauty, tvBeautyTitle, vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
