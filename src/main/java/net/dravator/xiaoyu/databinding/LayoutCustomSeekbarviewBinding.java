/*
 * Wraps the seek-bar layout so callers get its seek bar, label and root container as typed,
 * non-null fields. Both inflate overloads end in bind, which looks up each child by resource id
 * and casts the root. It then either builds the binding or throws, naming the first view it could
 * not find.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

/**
 * View binding with a {@link LinearLayout} root.
 * <ul>
 * <li><b>{@link #getRoot}</b>
 * <li><b>{@link #seekBar}</b>: {@link SeekBar}
 * <li><b>{@link #seekLayout}</b>: {@link LinearLayout}
 * <li><b>{@link #seekText}</b>: {@link TextView}, id: seek_text
 * </ul>
 */
public final class LayoutCustomSeekbarviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final SeekBar seekBar;
  
  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout seekLayout;
  
  @NonNull
  public final TextView seekText;
  
  private LayoutCustomSeekbarviewBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull LinearLayout seekLayout, @NonNull TextView seekText) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
    this.seekText = seekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSeekbarviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSeekbarviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built for it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_custom_seekbarview, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSeekbarviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the view that
    // was missing.
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      LinearLayout seekLayout = (LinearLayout) rootView;

      id = R.id.seek_text;
      TextView seekText = ViewBindings.findChildViewById(rootView, id);
      if (seekText == null) {
        break missingId;
      }

      return new LayoutCustomSeekbarviewBinding((LinearLayout) rootView, seekBar, seekLayout,
          seekText);
    }
    // getResourceName gives the full resource name; for example, a missing seek_text yields a
    // message ending in ":id/seek_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
