/*
 * Stand-in for the app's relocated PictureSelector fork (a media picker library, not served): picking goes to the
 * system's picker (a video from MediaStore, or the camera app with the length limit), and the result comes back
 * plainly as the picked item's address.
 */
package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    /** A fragment that asked gets the result itself. */
    private Fragment fragment;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        PictureSelector selector = new PictureSelector(fragment.requireActivity());
        selector.fragment = fragment;
        return selector;
    }

    /** Videos from the device's media store, or (ofAll) its images and videos. */
    public PictureSelectionModel openGallery(int mimeType) {
        if (mimeType == com.dravator.luck.picture.lib.config.PictureMimeType.ofAll()) {
            return new PictureSelectionModel(activity, fragment, new Intent(Intent.ACTION_PICK).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"}));
        }
        return new PictureSelectionModel(activity, fragment, new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    /** A video recorded by the camera app. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, fragment, new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
    }

    /** The picked item of a result (none when the pick was cancelled). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null) result.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString()));
        return result;
    }
}
