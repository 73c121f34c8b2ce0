/*
 * Binds the item_effect_virtual_background layout: a RelativeLayout root with a ConstraintLayout,
 * a RoundedImageView, an ImageView, a TextView and a plain View below it. inflate creates the tree
 * and bind resolves the five children in a fixed order before building the binding. The first
 * child that cannot be found stops the lookups and becomes the subject of a NullPointerException.
 * Once built, the binding never changes which views its fields reference.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.view.RoundedImageView;
import net.dravator.xiaoyu.R;

public final class ItemEffectVirtualBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested container found among the root's descendants, separate from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout cvVirtualItem;

  @NonNull
  public final RoundedImageView ivVirtualBg;

  @NonNull
  public final ImageView ivVirtualDelete;

  @NonNull
  public final TextView tvVirtualBlur;

  @NonNull
  public final View vBorder;

  private ItemEffectVirtualBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cvVirtualItem, @NonNull RoundedImageView ivVirtualBg,
      @NonNull ImageView ivVirtualDelete, @NonNull TextView tvVirtualBlur, @NonNull View vBorder) {
    this.rootView = rootView;
    this.cvVirtualItem = cvVirtualItem;
    this.ivVirtualBg = ivVirtualBg;
    this.ivVirtualDelete = ivVirtualDelete;
    this.tvVirtualBlur = tvVirtualBlur;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectVirtualBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into LayoutParams at
    // inflation; the container that later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectVirtualBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_effect_virtual_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectVirtualBackgroundBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    // Five ids are checked in this order: cv_virtual_item, iv_virtual_bg, iv_virtual_delete,
    // tv_virtual_blur, v_border. If the third and fifth were both missing, the loop stops at
    // iv_virtual_delete and only that name appears in the message.
    missingId: {
      id = R.id.cv_virtual_item;
      ConstraintLayout cvVirtualItem = ViewBindings.findChildViewById(rootView, id);
      if (cvVirtualItem == null) {
        break missingId;
      }

      id = R.id.iv_virtual_bg;
      RoundedImageView ivVirtualBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualBg == null) {
        break missingId;
      }

      id = R.id.iv_virtual_delete;
      ImageView ivVirtualDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualDelete == null) {
        break missingId;
      }

      id = R.id.tv_virtual_blur;
      TextView tvVirtualBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBlur == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed.
      return new ItemEffectVirtualBackgroundBinding((RelativeLayout) rootView, cvVirtualItem,
          ivVirtualBg, ivVirtualDelete, tvVirtualBlur, vBorder);
    }
    // The name is resolved through the root's own Resources, so it reflects the package the id
    // belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
