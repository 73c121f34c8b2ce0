/*
 * Binds the image viewer screen's layout to typed fields: a button bar, a HackyViewPager, share
 * and title text views and a toolbar. inflate loads the layout and may add it to a parent, then
 * hands it to bind. bind looks up each required child and throws if one is absent.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.share.imageselector.HackyViewPager;
import net.dravator.xiaoyu.R;

public final class ActivityContentImageViewerBinding implements ViewBinding {
  /**
   * rootView and root refer to the same inflated RelativeLayout; root is exposed publicly, and
   * getRoot returns rootView.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout buttonBar;

  public final HackyViewPager imageViewer;

  public final RelativeLayout root;

  public final TextView share;

  public final TextView title;

  public final Toolbar toolbar;

  private ActivityContentImageViewerBinding(RelativeLayout rootView,
      RelativeLayout buttonBar, HackyViewPager imageViewer,
      RelativeLayout root, TextView share, TextView title,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.imageViewer = imageViewer;
    this.root = root;
    this.share = share;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityContentImageViewerBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the view is inflated standalone and not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityContentImageViewerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false and added by hand afterwards. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_content_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContentImageViewerBinding bind(View rootView) {
    int id;
    // Each step stores the id before looking it up. A break therefore leaves id holding the view
    // that was not found, which the code after the block reports.
    missingId: {
      id = R.id.buttonBar;
      RelativeLayout buttonBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.image_viewer;
      HackyViewPager imageViewer = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missingId;
      }

      // The root needs no lookup; it is the passed view cast to RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.share;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityContentImageViewerBinding((RelativeLayout) rootView, buttonBar,
          imageViewer, root, share, title, toolbar);
    }
    // For example, if the pager is absent, id still holds R.id.image_viewer, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
