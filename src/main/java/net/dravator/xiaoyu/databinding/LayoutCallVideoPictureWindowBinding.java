/*
 * Binds the layout_call_video_picture_window layout, a RelativeLayout root containing a VideoCell,
 * to typed final fields. The root is exposed twice, through getRoot and through floatRootView.
 * bind needs only one child lookup before building the binding.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.view.VideoCell;
import net.dravator.xiaoyu.R;

public final class LayoutCallVideoPictureWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, obtained by cast rather than lookup.
   */
  @NonNull
  public final RelativeLayout floatRootView;

  @NonNull
  public final VideoCell pictureCellVc;

  private LayoutCallVideoPictureWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout floatRootView, @NonNull VideoCell pictureCellVc) {
    this.rootView = rootView;
    this.floatRootView = floatRootView;
    this.pictureCellVc = pictureCellVc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallVideoPictureWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallVideoPictureWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_call_video_picture_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallVideoPictureWindowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    missingId: {
      // The root's own view cannot be found by findChildViewById, which searches only descendants,
      // so it is cast directly. The cast runs before any lookup, so a wrongly typed root throws
      // ClassCastException before picture_cell_vc is checked.
      RelativeLayout floatRootView = (RelativeLayout) rootView;

      id = R.id.picture_cell_vc;
      VideoCell pictureCellVc = ViewBindings.findChildViewById(rootView, id);
      if (pictureCellVc == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, giving both fields the same object.
      return new LayoutCallVideoPictureWindowBinding((RelativeLayout) rootView, floatRootView,
          pictureCellVc);
    }
    // picture_cell_vc is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
