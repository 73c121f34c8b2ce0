/*
 * Backs a pager of local image files: setData copies the list, and each page inflates its layout,
 * hides the progress view and loads its file with Glide. Touches on the image become taps,
 * reported as fractions of the image's size.
 */
package imagepager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import net.dravator.uisdk.share.imageselector.ContentImageParams;
import net.dravator.xiaoyu.databinding.ItemImageViewerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phototap.PhotoTapListener;

/** The image viewer's pages (item layout item_image_viewer): one picked image each; a tap goes to the listener. */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final int type;
    private final PhotoTapListener tapListener;
    /**
     * A private copy, so later changes to the list passed to setData do not reach the pager.
     */
    private final List<ContentImageParams> data = new ArrayList<>();

    public ImagePagerAdapter(Context context, int type, PhotoTapListener tapListener) {
        this.context = context;
        this.type = type;
        this.tapListener = tapListener;
    }

    /**
     * Null leaves the pager empty; no change notification is sent from here.
     */
    public void setData(List<ContentImageParams> images) {
        data.clear();
        if (images != null) {
            data.addAll(images);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its root view, as returned by instantiateItem.
        return view == object;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemImageViewerBinding binding = ItemImageViewerBinding.inflate(LayoutInflater.from(context), container, false);
        binding.progress.setVisibility(View.GONE);
        Glide.with(context).load(new File(data.get(position).getImageParams().path)).into(binding.imageView);
        binding.imageView.setOnTouchListener((v, event) -> {
            // Only a finger lift counts, and a view with zero width or height is skipped so the
            // fractions are never infinite or NaN; a lift at x 540 on a 1080-pixel-wide image
            // gives 0.5.
            if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
                tapListener.onPhotoTap(v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
            }
            // Consuming every event, the down included, keeps the later up event coming to this
            // listener.
            return true;
        });
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the root view that instantiateItem added.
        container.removeView((View) object);
    }
}
