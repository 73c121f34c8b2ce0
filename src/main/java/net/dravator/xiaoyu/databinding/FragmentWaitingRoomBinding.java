/*
 * Binds eight child views to typed fields: a video surface, two image buttons, three text views, a
 * top-bar frame and a plain overlay view. inflate builds the tree from fragment_waiting_room and
 * hands its root to bind. bind resolves each id in turn and calls the private constructor only
 * after all eight are found. A missing id stops the lookups at once and surfaces as a
 * NullPointerException naming that id, so an instance never holds a null field.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ainemo.sdk.otf.OpenGLTextureView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class FragmentWaitingRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dropCall;

  @NonNull
  public final FrameLayout flTopBar;

  /**
   * bind casts the found view to OpenGLTextureView on assignment, so a view of another class under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final OpenGLTextureView glVideo;

  @NonNull
  public final ImageButton ibWaitingRoomMic;

  @NonNull
  public final ImageButton ibWaitingRoomVideo;

  @NonNull
  public final TextView tvCallNumber;

  @NonNull
  public final TextView tvWaitingReason;

  /**
   * Declared as a plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View vVideoLayer;

  private FragmentWaitingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dropCall, @NonNull FrameLayout flTopBar,
      @NonNull OpenGLTextureView glVideo, @NonNull ImageButton ibWaitingRoomMic,
      @NonNull ImageButton ibWaitingRoomVideo, @NonNull TextView tvCallNumber,
      @NonNull TextView tvWaitingReason, @NonNull View vVideoLayer) {
    this.rootView = rootView;
    this.dropCall = dropCall;
    this.flTopBar = flTopBar;
    this.glVideo = glVideo;
    this.ibWaitingRoomMic = ibWaitingRoomMic;
    this.ibWaitingRoomVideo = ibWaitingRoomVideo;
    this.tvCallNumber = tvCallNumber;
    this.tvWaitingReason = tvWaitingReason;
    this.vVideoLayer = vVideoLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, leaving the attaching to the explicit addView below; a non-null
    // parent still sets the layout params, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_waiting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first id that was not found.
    int id;
    missingId: {
      // For example, if gl_video is absent, drop_call and fl_top_bar are found first, id is left
      // at gl_video, and the remaining five ids are not looked up.
      id = R.id.drop_call;
      TextView dropCall = ViewBindings.findChildViewById(rootView, id);
      if (dropCall == null) {
        break missingId;
      }

      id = R.id.fl_top_bar;
      FrameLayout flTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flTopBar == null) {
        break missingId;
      }

      id = R.id.gl_video;
      OpenGLTextureView glVideo = ViewBindings.findChildViewById(rootView, id);
      if (glVideo == null) {
        break missingId;
      }

      id = R.id.ib_waiting_room_mic;
      ImageButton ibWaitingRoomMic = ViewBindings.findChildViewById(rootView, id);
      if (ibWaitingRoomMic == null) {
        break missingId;
      }

      id = R.id.ib_waiting_room_video;
      ImageButton ibWaitingRoomVideo = ViewBindings.findChildViewById(rootView, id);
      if (ibWaitingRoomVideo == null) {
        break missingId;
      }

      id = R.id.tv_call_number;
      TextView tvCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNumber == null) {
        break missingId;
      }

      id = R.id.tv_waiting_reason;
      TextView tvWaitingReason = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingReason == null) {
        break missingId;
      }

      id = R.id.v_video_layer;
      View vVideoLayer = ViewBindings.findChildViewById(rootView, id);
      if (vVideoLayer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast to ConstraintLayout happens
      // here.
      return new FragmentWaitingRoomBinding((ConstraintLayout) rootView, dropCall, flTopBar,
          glVideo, ibWaitingRoomMic, ibWaitingRoomVideo, tvCallNumber, tvWaitingReason,
          vVideoLayer);
    }
    // Reached only through a break; the resource name for id is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
