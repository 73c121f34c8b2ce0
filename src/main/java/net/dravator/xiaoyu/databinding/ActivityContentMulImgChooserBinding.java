/*
 * Binds the multi-image chooser layout to typed fields: a bottom action bar, a GridView, preview
 * and send text views, a title and a toolbar. Either inflate overload ends in bind. bind checks
 * the six required children in a fixed order and fails on the first one missing. The constructor
 * only stores the found references.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class ActivityContentMulImgChooserBinding implements ViewBinding {
  /**
   * The inflated top-level RelativeLayout; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout buttomActionBar;

  public final GridView gridview;

  public final TextView preview;

  public final TextView send;

  public final TextView title;

  public final Toolbar toolbar;

  private ActivityContentMulImgChooserBinding(RelativeLayout rootView,
      RelativeLayout buttomActionBar, GridView gridview,
      TextView preview, TextView send, TextView title,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttomActionBar = buttomActionBar;
    this.gridview = gridview;
    this.preview = preview;
    this.send = send;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityContentMulImgChooserBinding inflate(LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityContentMulImgChooserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView adds the view under parent at most
    // once. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_content_mul_img_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContentMulImgChooserBinding bind(View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id set to the
    // missing view's id, skipping the constructor call.
    missingId: {
      id = R.id.buttom_action_bar;
      RelativeLayout buttomActionBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttomActionBar == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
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

      // The root is cast to RelativeLayout; a bound view of another type would throw
      // ClassCastException here, after all children were found.
      return new ActivityContentMulImgChooserBinding((RelativeLayout) rootView, buttomActionBar,
          gridview, preview, send, title, toolbar);
    }
    // The error names the resource of the first id that failed, in lookup order: action bar, grid,
    // preview, send, title, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
