/*
 * Binds the share image item layout, a RelativeLayout root with one ImageView. inflate hands the
 * inflated root to bind, which fails if the image view is absent.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class CallShareimgItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgViewShare;

  private CallShareimgItemBinding(RelativeLayout rootView,
      ImageView imgViewShare) {
    this.rootView = rootView;
    this.imgViewShare = imgViewShare;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CallShareimgItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CallShareimgItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; adding it to parent happens only on request, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.call_shareimg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallShareimgItemBinding bind(View rootView) {
    int id;
    // Only one id is checked, so on a break id always holds R.id.img_view_share.
    missingId: {
      id = R.id.img_view_share;
      ImageView imgViewShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewShare == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout once the child is found.
      return new CallShareimgItemBinding((RelativeLayout) rootView, imgViewShare);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
