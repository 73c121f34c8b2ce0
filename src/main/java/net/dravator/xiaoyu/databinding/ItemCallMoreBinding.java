/*
 * Binds four child views of a list-item layout to typed fields: an icon, a second image view, a
 * count text and a title text. inflate builds the item from item_call_more and passes the root to
 * bind. bind finds each id in order and throws on the first one missing.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class ItemCallMoreBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to ConstraintLayout, so a root of another class fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final ImageView ivItemRedTip;

  @NonNull
  public final TextView tvItemMessageCount;

  @NonNull
  public final TextView tvItemTitle;

  private ItemCallMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItemIcon,
      @NonNull ImageView ivItemRedTip, @NonNull TextView tvItemMessageCount,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.ivItemRedTip = ivItemRedTip;
    this.tvItemMessageCount = tvItemMessageCount;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the item root gets no parent layout params this way.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the explicit addView below does any attaching, while a passed
    // parent still sets layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallMoreBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the thrown message names the first absent view; for example,
    // with tv_item_message_count missing, the message names it and tv_item_title is never checked.
    int id;
    missingId: {
      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_red_tip;
      ImageView ivItemRedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRedTip == null) {
        break missingId;
      }

      id = R.id.tv_item_message_count;
      TextView tvItemMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Reached only when all four views are found.
      return new ItemCallMoreBinding((ConstraintLayout) rootView, ivItemIcon, ivItemRedTip,
          tvItemMessageCount, tvItemTitle);
    }
    // Reached only via a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
