package phototap;

import android.view.View;

/** A tap on a shown image, at x and y as fractions of the image's width and height. */
public interface PhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
