/*
 * Binds the refresh item layout, a LinearLayout root with one Button child found by id. The root
 * is exposed both through getRoot and as loadErrorPage. bind requires only that Button; if it is
 * absent, a NullPointerException naming reload_web_page is thrown.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class LayoutRefreshItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout loadErrorPage;

  public final Button reloadWebPage;

  private LayoutRefreshItemBinding(LinearLayout rootView,
      LinearLayout loadErrorPage, Button reloadWebPage) {
    this.rootView = rootView;
    this.loadErrorPage = loadErrorPage;
    this.reloadWebPage = reloadWebPage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutRefreshItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The view is inflated detached and added
   * afterwards, so the root, not parent, reaches bind.
   */
  public static LayoutRefreshItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_refresh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only id ever assigned is reload_web_page, so that is the only name the exception can
   * carry.
   */
  public static LayoutRefreshItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById only searches below the root; a root
      // of another type fails here before any lookup.
      LinearLayout loadErrorPage = (LinearLayout) rootView;

      id = R.id.reload_web_page;
      Button reloadWebPage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reloadWebPage == null) {
        break missingId;
      }

      return new LayoutRefreshItemBinding((LinearLayout) rootView, loadErrorPage, reloadWebPage);
    }
    // Reached only when the Button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
