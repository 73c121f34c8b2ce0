/*
 * Binds the echo-cancellation layout, whose RelativeLayout root doubles as the areaEchoCancelTip
 * field and which holds two required text views. bind casts the root first, then looks up
 * enable_voice and enable_voice_text in that order. It throws with the name of the first one that
 * is absent.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

/**
 * View binding with a {@link RelativeLayout} root.
 * <ul>
 * <li><b>{@link #getRoot}</b>
 * <li><b>{@link #areaEchoCancelTip}</b>: {@link RelativeLayout}
 * <li><b>{@link #enableVoice}</b>: {@link TextView}, id: enable_voice
 * <li><b>{@link #enableVoiceText}</b>: {@link TextView}, id: enable_voice_text
 * </ul>
 */
public final class LayoutEchoCancellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  
  /**
   * Same instance as rootView and getRoot(), since bind takes it from the root cast.
   */
  @NonNull
  public final RelativeLayout areaEchoCancelTip;
  
  @NonNull
  public final TextView enableVoice;
  
  @NonNull
  public final TextView enableVoiceText;
  
  private LayoutEchoCancellationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaEchoCancelTip, @NonNull TextView enableVoice,
      @NonNull TextView enableVoiceText) {
    this.rootView = rootView;
    this.areaEchoCancelTip = areaEchoCancelTip;
    this.enableVoice = enableVoice;
    this.enableVoiceText = enableVoiceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEchoCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEchoCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_echo_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEchoCancellationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any missing-id check.
      RelativeLayout areaEchoCancelTip = (RelativeLayout) rootView;

      // id is set before each lookup so the exception below can name the view that was not found.
      id = R.id.enable_voice;
      TextView enableVoice = ViewBindings.findChildViewById(rootView, id);
      if (enableVoice == null) {
        break missingId;
      }

      id = R.id.enable_voice_text;
      TextView enableVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (enableVoiceText == null) {
        break missingId;
      }

      return new LayoutEchoCancellationBinding((RelativeLayout) rootView, areaEchoCancelTip,
          enableVoice, enableVoiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by concat, e.g. "Missing required view with ID:
    // <package>:id/enable_voice" when enable_voice is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
