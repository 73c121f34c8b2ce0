/*
 * Binds the whiteboard cell layout: a mask layout, a CellRectView, a WhiteBoardTextureView and its
 * background layout under a RelativeLayout root. inflate produces the view, optionally adds it to
 * a parent, and calls bind. bind looks up four children in order and throws on the first missing
 * one. The constructor only stores the references.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.share.whiteboard.view.WhiteBoardTextureView;
import net.dravator.uisdk.view.CellRectView;
import net.dravator.xiaoyu.R;

public final class ConversationWhiteboardCellBinding implements ViewBinding {
  /**
   * The inflated root; rootRl points to the same object.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout maskView;

  /**
   * Not looked up by id; bind fills it by casting the root.
   */
  public final RelativeLayout rootRl;

  /**
   * The custom types here and below are checked by cast. If an id resolves to a view of another
   * class, bind throws ClassCastException instead of the missing-view error.
   */
  public final CellRectView whiteboardRectView;

  public final WhiteBoardTextureView whiteboardVideoView;

  public final RelativeLayout whiteboardVideoViewBg;

  private ConversationWhiteboardCellBinding(RelativeLayout rootView,
      RelativeLayout maskView, RelativeLayout rootRl,
      CellRectView whiteboardRectView,
      WhiteBoardTextureView whiteboardVideoView,
      RelativeLayout whiteboardVideoViewBg) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.rootRl = rootRl;
    this.whiteboardRectView = whiteboardRectView;
    this.whiteboardVideoView = whiteboardVideoView;
    this.whiteboardVideoViewBg = whiteboardVideoViewBg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ConversationWhiteboardCellBinding inflate(LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ConversationWhiteboardCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.conversation_whiteboard_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationWhiteboardCellBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of the block with id still set to the id just searched, and that id
    // becomes the reported one.
    missingId: {
      id = R.id.mask_view;
      RelativeLayout maskView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Casting here means a root that is not a RelativeLayout fails with ClassCastException, even
      // if every child would have been found.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.whiteboard_rect_view;
      CellRectView whiteboardRectView = (CellRectView) ViewBindings.findChildViewById(rootView, id);
      if (whiteboardRectView == null) {
        break missingId;
      }

      id = R.id.whiteboard_video_view;
      WhiteBoardTextureView whiteboardVideoView = (WhiteBoardTextureView) ViewBindings.findChildViewById(rootView, id);
      if (whiteboardVideoView == null) {
        break missingId;
      }

      id = R.id.whiteboard_video_view_bg;
      RelativeLayout whiteboardVideoViewBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (whiteboardVideoViewBg == null) {
        break missingId;
      }

      // Reached only when all four children were found, so every public field is non-null.
      return new ConversationWhiteboardCellBinding((RelativeLayout) rootView, maskView, rootRl,
          whiteboardRectView, whiteboardVideoView, whiteboardVideoViewBg);
    }
    // For example, if only whiteboard_video_view_bg is missing, the first three lookups succeed,
    // and the message names that fourth resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
