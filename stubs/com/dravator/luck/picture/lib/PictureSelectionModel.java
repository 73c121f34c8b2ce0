/* Stand-in for the PictureSelector fork's options (see PictureSelector): only the camera's length limit and the
 * gallery's file type reach the system picker; the look-and-feel options have no effect. */
package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public final class PictureSelectionModel {
    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent;

    PictureSelectionModel(Activity activity, Fragment fragment, Intent intent) {
        this.activity = activity;
        this.fragment = fragment;
        this.intent = intent;
    }

    public PictureSelectionModel queryMimeTypeConditions(String mimeType) {
        if (Intent.ACTION_PICK.equals(intent.getAction())) intent.setDataAndType(intent.getData(), mimeType);
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
        return this;
    }

    /**
     * Ignored here, while the library hides shorter videos from its gallery.
     */
    public PictureSelectionModel videoMinSecond(int seconds) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel isCamera(boolean camera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoom) { return this; }
    public PictureSelectionModel compress(boolean compress) { return this; }
    public PictureSelectionModel showOriginalBtn(boolean show) { return this; }
    public PictureSelectionModel previewVideo(boolean preview) { return this; }
    /**
     * Ignored, since the system picker hands back one item, while the library lets the user pick
     * up to max.
     */
    public PictureSelectionModel maxSelectNum(int max) { return this; }
    public PictureSelectionModel enableCrop(boolean crop) { return this; }
    public PictureSelectionModel minSelectNum(int min) { return this; }
    public PictureSelectionModel previewImage(boolean preview) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean preview) { return this; }
    public PictureSelectionModel synOrAsy(boolean sync) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel isGif(boolean gif) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean free) { return this; }
    public PictureSelectionModel previewEggs(boolean eggs) { return this; }
    public PictureSelectionModel minimumCompressSize(int size) { return this; }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return videoMaxSecond(seconds);
    }

    /**
     * Opens the system picker or camera app directly, while the library starts its own selection
     * activity for the request code.
     */
    public void forResult(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
