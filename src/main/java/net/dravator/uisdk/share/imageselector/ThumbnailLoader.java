package net.dravator.uisdk.share.imageselector;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads the media store's thumbnails of images off the main thread into grid cells, turned upright. */
public class ThumbnailLoader {
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public ThumbnailLoader(Context context) {
        this.context = context;
    }

    /**
     * The cell is tagged with the image id, so a recycled cell drops an older image's late thumbnail. A cell that holds
     * this image already is left as it is: the grid binds its cells again at each measure, and a reload (cleared, then
     * set) asked for one more layout, so the grid laid itself out without end and each layout undid a finger's press.
     */
    public void loadThumbnail(int id, ImageView imageView, int orientation) {
        if (Integer.valueOf(id).equals(imageView.getTag())) {
            return;
        }
        imageView.setTag(id);
        imageView.setImageDrawable(null);
        executor.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = context.getContentResolver().loadThumbnail(
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                        new Size(256, 256), null);
            } catch (Exception e) {
                return;
            }
            main.post(() -> {
                if (Integer.valueOf(id).equals(imageView.getTag())) {
                    imageView.setRotation(orientation);
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    public void release() {
        executor.shutdownNow();
    }
}
