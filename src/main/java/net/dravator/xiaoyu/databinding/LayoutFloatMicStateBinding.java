/*
 * Binds the layout_float_mic_state layout under a RelativeLayout root, exposing eleven child
 * views: two FloatAudioView instances, two image views, two nested RelativeLayouts and five text
 * views. Views named for landscape and for port are all required at once, so the layout must
 * contain both sets for bind to succeed. bind looks them up in alphabetical field order and throws
 * for the first missing id. The two inflate overloads only inflate and pass the root to bind.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.view.floatmic.FloatAudioView;
import net.dravator.xiaoyu.R;

/**
 * View binding with a {@link RelativeLayout} root.
 * <ul>
 * <li><b>{@link #getRoot}</b>
 * <li><b>{@link #audioLayoutLandscape}</b>: {@link FloatAudioView}, id: audio_layout_landscape
 * <li><b>{@link #audioLayoutPort}</b>: {@link FloatAudioView}, id: audio_layout_port
 * <li><b>{@link #imageFloatAudio}</b>: {@link ImageView}, id: image_float_audio
 * <li><b>{@link #imageFloatAudioLandscape}</b>: {@link ImageView}, id:
 * image_float_audio_landscape
 * <li><b>{@link #layoutAudioFloatLandscape}</b>: {@link RelativeLayout}, id:
 * layout_audio_float_landscape
 * <li><b>{@link #layoutAudioFloatPort}</b>: {@link RelativeLayout}, id: layout_audio_float_port
 * <li><b>{@link #tvAudio}</b>: {@link TextView}, id: tv_audio
 * <li><b>{@link #tvAudioLandscape}</b>: {@link TextView}, id: tv_audio_landscape
 * <li><b>{@link #tvMuteCenterTip}</b>: {@link TextView}, id: tv_mute_center_tip
 * <li><b>{@link #tvTipLandscape}</b>: {@link TextView}, id: tv_tip_landscape
 * <li><b>{@link #tvTipPort}</b>: {@link TextView}, id: tv_tip_port
 * </ul>
 */
public final class LayoutFloatMicStateBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(); no other field in this binding refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final FloatAudioView audioLayoutLandscape;
  
  @NonNull
  public final FloatAudioView audioLayoutPort;
  
  @NonNull
  public final ImageView imageFloatAudio;
  
  @NonNull
  public final ImageView imageFloatAudioLandscape;
  
  @NonNull
  public final RelativeLayout layoutAudioFloatLandscape;
  
  @NonNull
  public final RelativeLayout layoutAudioFloatPort;
  
  @NonNull
  public final TextView tvAudio;
  
  @NonNull
  public final TextView tvAudioLandscape;
  
  @NonNull
  public final TextView tvMuteCenterTip;
  
  @NonNull
  public final TextView tvTipLandscape;
  
  @NonNull
  public final TextView tvTipPort;
  
  /**
   * Private; bind is the only caller and passes all eleven views after checking each.
   */
  private LayoutFloatMicStateBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatAudioView audioLayoutLandscape, @NonNull FloatAudioView audioLayoutPort,
      @NonNull ImageView imageFloatAudio, @NonNull ImageView imageFloatAudioLandscape,
      @NonNull RelativeLayout layoutAudioFloatLandscape,
      @NonNull RelativeLayout layoutAudioFloatPort, @NonNull TextView tvAudio,
      @NonNull TextView tvAudioLandscape, @NonNull TextView tvMuteCenterTip,
      @NonNull TextView tvTipLandscape, @NonNull TextView tvTipPort) {
    this.rootView = rootView;
    this.audioLayoutLandscape = audioLayoutLandscape;
    this.audioLayoutPort = audioLayoutPort;
    this.imageFloatAudio = imageFloatAudio;
    this.imageFloatAudioLandscape = imageFloatAudioLandscape;
    this.layoutAudioFloatLandscape = layoutAudioFloatLandscape;
    this.layoutAudioFloatPort = layoutAudioFloatPort;
    this.tvAudio = tvAudio;
    this.tvAudioLandscape = tvAudioLandscape;
    this.tvMuteCenterTip = tvMuteCenterTip;
    this.tvTipLandscape = tvTipLandscape;
    this.tvTipPort = tvTipPort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatMicStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout parameters until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatMicStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false gives the root layout parameters matching
    // the parent. Attaching there too would make addView below fail, since a view that already has
    // a parent cannot be added again.
    View root = inflater.inflate(R.layout.layout_float_mic_state, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatMicStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_layout_landscape;
      // The lookup result is cast to FloatAudioView on assignment, so a view with this id of
      // another class fails with a ClassCastException, not the missing-id error.
      FloatAudioView audioLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (audioLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.audio_layout_port;
      // Searches the root's children and their subtrees, never the root itself, so this id must
      // sit on a descendant.
      FloatAudioView audioLayoutPort = ViewBindings.findChildViewById(rootView, id);
      if (audioLayoutPort == null) {
        break missingId;
      }

      id = R.id.image_float_audio;
      ImageView imageFloatAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageFloatAudio == null) {
        break missingId;
      }

      id = R.id.image_float_audio_landscape;
      ImageView imageFloatAudioLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageFloatAudioLandscape == null) {
        break missingId;
      }

      id = R.id.layout_audio_float_landscape;
      RelativeLayout layoutAudioFloatLandscape = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioFloatLandscape == null) {
        break missingId;
      }

      id = R.id.layout_audio_float_port;
      RelativeLayout layoutAudioFloatPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioFloatPort == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_landscape;
      TextView tvAudioLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLandscape == null) {
        break missingId;
      }

      id = R.id.tv_mute_center_tip;
      // Required like every other lookup in this block, although it has no landscape or port
      // counterpart.
      TextView tvMuteCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteCenterTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_landscape;
      TextView tvTipLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLandscape == null) {
        break missingId;
      }

      id = R.id.tv_tip_port;
      TextView tvTipPort = ViewBindings.findChildViewById(rootView, id);
      if (tvTipPort == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast here fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutFloatMicStateBinding((RelativeLayout) rootView, audioLayoutLandscape,
          audioLayoutPort, imageFloatAudio, imageFloatAudioLandscape, layoutAudioFloatLandscape,
          layoutAudioFloatPort, tvAudio, tvAudioLandscape, tvMuteCenterTip, tvTipLandscape,
          tvTipPort);
    }
    // For example, if tv_audio is absent but the six earlier lookups succeeded, id still equals
    // R.id.tv_audio and the message ends with ":id/tv_audio".
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown for any missing view, so only the message tells callers
    // which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
