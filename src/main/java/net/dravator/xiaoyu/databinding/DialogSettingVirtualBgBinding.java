/*
 * Gives typed access to the dialog_setting_virtual_bg layout: its LinearLayout root and four
 * TextViews with ids cancel, virtual_blur, virtual_img and virtual_none. inflate creates the views
 * and passes the root to bind, which resolves the four children by id in that order and only then
 * runs the private constructor. Any child not found stops bind with an exception naming it.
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

public final class DialogSettingVirtualBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView virtualBlur;

  @NonNull
  public final TextView virtualImg;

  @NonNull
  public final TextView virtualNone;

  private DialogSettingVirtualBgBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView virtualBlur, @NonNull TextView virtualImg, @NonNull TextView virtualNone) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.virtualBlur = virtualBlur;
    this.virtualImg = virtualImg;
    this.virtualNone = virtualNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingVirtualBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingVirtualBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The view joins parent through addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_setting_virtual_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingVirtualBgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // Each lookup first sets id, so breaking out on a null result leaves id naming the child just
    // missed. cancel is checked first and virtual_none last.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.virtual_blur;
      TextView virtualBlur = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (virtualBlur == null) {
        break missingId;
      }

      id = R.id.virtual_img;
      TextView virtualImg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (virtualImg == null) {
        break missingId;
      }

      id = R.id.virtual_none;
      TextView virtualNone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (virtualNone == null) {
        break missingId;
      }

      return new DialogSettingVirtualBgBinding((LinearLayout) rootView, cancel, virtualBlur,
          virtualImg, virtualNone);
    }
    // getResourceName gives the full resource name of that id, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
