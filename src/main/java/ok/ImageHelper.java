package ok;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Pictures that ship with the app. */
public final class ImageHelper {
    private ImageHelper() {
    }

    /** Shows the picture of that name from the app's assets. */
    public static void setImageFromAssets(ImageView view, String name) {
        Glide.with(view).load("file:///android_asset/" + name).into(view);
    }
}
