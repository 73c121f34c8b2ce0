package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Loads images with Glide; style 3 is a circle. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(int style, Context context, ImageView view, String url) {
        Glide.with(context).load(url).apply(style == 3 ? new RequestOptions().circleCrop() : new RequestOptions()).into(view);
    }

    public static void load(int style, Context context, ImageView view, String url, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        Glide.with(context).load(url).apply(style == 3 ? options.circleCrop() : options).into(view);
    }

    /** As load, with the image's corners rounded by radius px (0: square); listener is not used here. */
    public static void display(int style, Context context, ImageView view, String url, float radius, Object listener, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (radius > 0) options = options.transform(new RoundedCorners((int) radius));
        Glide.with(context).load(url).apply(style == 3 ? options.circleCrop() : options).into(view);
    }

    /** The image at model (an address, a file or a resource) as it is; style 3 is a circle. */
    public static void loadImage(int style, Context context, ImageView view, Object model) {
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(model).apply(style == 3 ? options.circleCrop() : options).into(view);
    }

    /** As loadImage, showing placeholder until it comes and error if it fails. */
    public static void loadImage(int style, Context context, ImageView view, Object model, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        Glide.with(context).load(model).apply(style == 3 ? options.circleCrop() : options).into(view);
    }

    /** As loadImage, with the corners rounded by radius px (0: square). */
    public static void loadImage(int style, Context context, ImageView view, Object model, float radius) {
        RequestOptions options = radius > 0 ? new RequestOptions().transform(new RoundedCorners((int) radius)) : new RequestOptions();
        Glide.with(context).load(model).apply(style == 3 ? options.circleCrop() : options).into(view);
    }

    /** Whether pictures come from the cache only: "load on Wi-Fi only" (WIFI_SWITCH) is on and this is no Wi-Fi. */
    public static boolean shouldLoadFromCacheOnly(Context context) {
        return bi.SpHelper.getBoolean(context, "WIFI_SWITCH") && !com.dravator.basic.common.utils.NetWorkUtil.isWifiConnected(context);
    }
}
