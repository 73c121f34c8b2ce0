/*
 * Binds the gallery video layout: a FrameLayout root containing a GalleryVideoGroup from the uisdk
 * package and a roster info text view. bind looks up the video group first and the text view
 * second, so if both are missing the error names gallery_video. inflate creates the tree without
 * letting the inflater attach it, then goes through the same bind.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.view.GalleryVideoGroup;
import net.dravator.xiaoyu.R;

public final class FragmentGalleryVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleryVideoGroup galleryVideo;

  @NonNull
  public final TextView tvRosterInfo;

  private FragmentGalleryVideoBinding(@NonNull FrameLayout rootView,
      @NonNull GalleryVideoGroup galleryVideo, @NonNull TextView tvRosterInfo) {
    this.rootView = rootView;
    this.galleryVideo = galleryVideo;
    this.tvRosterInfo = tvRosterInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root. A true attachToParent adds
    // the root to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_gallery_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gallery_video;
      GalleryVideoGroup galleryVideo = ViewBindings.findChildViewById(rootView, id);
      if (galleryVideo == null) {
        break missingId;
      }

      id = R.id.tv_roster_info;
      // Searched only after gallery_video is found, so a missing tv_roster_info is reported only
      // when the video group exists.
      TextView tvRosterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRosterInfo == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups succeed.
      return new FragmentGalleryVideoBinding((FrameLayout) rootView, galleryVideo, tvRosterInfo);
    }
    // id still holds whichever of the two lookups failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
