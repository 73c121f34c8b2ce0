/*
 * Shows one zoomable image whose URL comes from the "photo_detail_imgsrc" argument, loaded by
 * Glide at full size while a progress bar spins until success or failure. When the wifi-only
 * setting is on and the device is not on Wi-Fi, Glide may read only from its cache, so an uncached
 * image fails and just hides the spinner. Very large bitmaps are halved on each side before
 * display, and GIFs are started by hand because a custom target is used. Taps and long presses
 * become PhotoClickEvent and PhotoLongClickEvent on the event bus, with listeners bound on each
 * resume.
 */
package com.dravator.basic.news.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import bi.SpHelper;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.utils.NetWorkUtil;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.events.PhotoClickEvent;
import com.dravator.basic.dao.model.events.PhotoLongClickEvent;
import com.dravator.basic.news.R;

import event.EventBusHelper;

@Route(path = "/news/PhotoDetailFragment")
public class PhotoDetailFragment extends BaseFragment {

    public PhotoView photoView;
    public ProgressBar progressBar;


    /**
     * Stays null when the fragment has no arguments.
     */
    public String imageUrl;

    private void initViews(View v) {
        photoView = v.findViewById(R.id.photo_view);
        progressBar = v.findViewById(R.id.progress_bar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_photo_detail, container, false);
        // Views are bound before initData, because the Glide target writes to photoView and
        // progressBar.
        initViews(v);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("photo_detail_imgsrc");
        }
        initData();
        return v;
    }

    private void initData() {
	ARouter.getInstance().inject(this);
        progressBar.setVisibility(View.VISIBLE);
        boolean wifiSwitch = SpHelper.getBoolean(this.getContext(), "WIFI_SWITCH");
        // 开启仅 WiFi 加载且当前不是 WiFi 时，只从缓存读取图片
        boolean wifi = wifiSwitch && !NetWorkUtil.isWifiConnected(this.getContext());
        // SIZE_ORIGINAL stops Glide from downsampling to the view size, which is why the decoded
        // bitmap can be huge and is checked below.
        Glide.with(requireContext()).load(imageUrl).apply(new RequestOptions().onlyRetrieveFromCache(wifi)).override(Target.SIZE_ORIGINAL)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        progressBar.setVisibility(View.GONE);
                        if (resource instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            // Above 60,000,000 bytes, both sides are halved, which cuts memory to
                            // a quarter. Example: a 5000x4000 bitmap at 4 bytes per pixel is
                            // 80,000,000 bytes and becomes 2500x2000, or 20,000,000 bytes.
                            if (bitmap != null && bitmap.getByteCount()>60000000) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width / 2, height / 2, true);
                                photoView.setImageBitmap(scaledBitmap);
                            } else {
                                photoView.setImageDrawable(resource);
                            }
                        } else {
                            photoView.setImageDrawable(resource);
                            // A custom target does not start animations the way an ImageView
                            // target does, so the GIF is started here.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).start();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure only the spinner is hidden; no error image is set.
                        super.onLoadFailed(errorDrawable);
                        progressBar.setVisibility(View.GONE);
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        bindPhotoListeners();
    }

    /**
     * Tap listeners are set only when absent, so repeated resumes keep the first ones; both tap
     * kinds post the same PhotoClickEvent. The long-click listener is replaced on every call.
     */
    public final void bindPhotoListeners() {
        if (photoView.getOnPhotoTapListener() == null) {
            photoView.setOnPhotoTapListener((view, x, y) -> {
                EventBusHelper.getDefault().post(new PhotoClickEvent());
            });
        }

        if (photoView.getOnViewTapListener() == null) {
            photoView.setOnViewTapListener((view, x, y) -> {
                EventBusHelper.getDefault().post(new PhotoClickEvent());
            });
        }

        photoView.setOnLongClickListener((v) -> {
            EventBusHelper.getDefault().post(new PhotoLongClickEvent());
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back is not consumed here.
        return false;
    }
}
