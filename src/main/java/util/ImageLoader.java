package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads images with Glide; style 3 is a circle. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(int style, Context context, ImageView view, String url, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        Glide.with(context).load(url).apply(style == 3 ? options.circleCrop() : options).into(view);
    }
}
