/*
 * Loads images into ImageViews through Glide using a shared instance and its context. It also
 * defines a deque whose blocking removal takes the newest task first.
 */
package net.dravator.uisdk.share.imageselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class ImageLoader {


    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    public static ImageLoader instance = new ImageLoader(); // 单列模式
    /**
     * Must be assigned before any load, since both load methods pass it to Glide.with.
     */
    public Context context;


    public static ImageLoader getInstance(){
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {

        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The same resource id serves as the placeholder during loading and as the image on failure.
     * The listener sees each bitmap request's outcome before Glide puts the result into the view.
     */
    public void loadBitmapWithListener(String url, final ImageView imageView, int defaultImageId,
                                       RequestListener<Bitmap> listener) {
        Glide.with(context).asBitmap().load(url).listener(listener).apply(new RequestOptions().
                error(defaultImageId).//数据加载失败显示图片
                placeholder(defaultImageId))//数据加载时显示占位图片
                .into(imageView);

    }


    // Deque that hands out the most recently added task first
    public static final class BlockingStack extends LinkedBlockingDeque<Runnable> {

        private static final long serialVersionUID = 3077829709719998005L;

        @Override
        public Runnable poll(long timeout, TimeUnit unit)
                throws InterruptedException {
            // Only the timed poll and take are redirected to the tail. Every other removal method
            // keeps taking from the head.
            return super.pollLast(timeout, unit);
        }

        @Override
        public Runnable take() throws InterruptedException {
            return super.takeLast();
        }
    }
}
