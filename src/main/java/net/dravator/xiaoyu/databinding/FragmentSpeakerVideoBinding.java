/*
 * Binds a layout that holds a SpeakerVideoGroup and an included sub-layout, and exposes the
 * sub-layout as a nested LayoutWhiteboardLoadingBinding rather than as a bare view. inflate builds
 * the tree and hands the root to bind. bind checks both ids in order and throws, naming the first
 * one not found.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.view.SpeakerVideoGroup;
import net.dravator.xiaoyu.R;

public final class FragmentSpeakerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpeakerVideoGroup speakerVideo;

  /**
   * A nested binding over the included view rather than the view itself; that view's own children
   * are reached through it.
   */
  @NonNull
  public final LayoutWhiteboardLoadingBinding viewWhiteboardLoading;

  private FragmentSpeakerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull SpeakerVideoGroup speakerVideo,
      @NonNull LayoutWhiteboardLoadingBinding viewWhiteboardLoading) {
    this.rootView = rootView;
    this.speakerVideo = speakerVideo;
    this.viewWhiteboardLoading = viewWhiteboardLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false: a given parent only provides layout params, and the addView below
    // does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speaker_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speaker_video;
      SpeakerVideoGroup speakerVideo = ViewBindings.findChildViewById(rootView, id);
      if (speakerVideo == null) {
        break missingId;
      }

      id = R.id.view_whiteboard_loading;
      // Held as a plain View because it serves only as the root for the nested bind below.
      View viewWhiteboardLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteboardLoading == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates from here; it does not pass through
      // the labeled block, so it is not reported with this class's missing-id message.
      LayoutWhiteboardLoadingBinding binding_viewWhiteboardLoading = LayoutWhiteboardLoadingBinding.bind(viewWhiteboardLoading);

      return new FragmentSpeakerVideoBinding((FrameLayout) rootView, speakerVideo,
          binding_viewWhiteboardLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
