/*
 * Robolectric test, in native graphics mode so a real bitmap can be encoded and loaded, of the
 * photo page fragment reached through its ARouter route with a file URI. It writes a small PNG and
 * attaches the fragment to a bare activity. It polls until the progress bar is no longer visible.
 * It then registers itself on the app's event bus around a single tap and counts the
 * PhotoClickEvent posts it receives.
 */
package com.dravator.basic.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.events.PhotoClickEvent;
import com.dravator.basic.news.fragment.PhotoDetailFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import event.EventBusHelper;

/** The photo page (/news/PhotoDetailFragment with photo_detail_imgsrc): shows the photo, a tap on it is told on the bus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDetailTest {
    /**
     * Filled by onPhotoClick from the bus; one tap must add exactly one entry.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onPhotoClick(PhotoClickEvent event) {
        events.add(event);
    }

    @Test
    public void photoLoadsAndATapOnItIsPosted() throws Exception {
        // A 40 by 30 PNG written under target gives the page a real file to load by its URI.
        File photo = new File("target/photo-detail-test.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoDetailFragment page = (PhotoDetailFragment) ARouter.getInstance().build("/news/PhotoDetailFragment")
                .withString("photo_detail_imgsrc", photo.toURI().toString()).navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Loading is not finished by one looper pass, so the loop sleeps and idles the main looper
        // until the progress bar leaves VISIBLE, failing after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (page.progressBar.getVisibility() == View.VISIBLE) {
            assertTrue("photo not loaded", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(page.photoView.getDrawable());

        // Registering only around the tap keeps earlier posts out of the list, and unregistering
        // before the assert removes this test object from the bus.
        EventBusHelper.getDefault().register(this);
        // The view is laid out at 400 by 300 so the tap at 200,150 falls in its middle; a down and
        // an up 50 milliseconds apart at the same point form one tap.
        page.photoView.layout(0, 0, 400, 300);
        long now = SystemClock.uptimeMillis();
        page.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 150, 0));
        page.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 150, 0));
        // Idling lets work posted by the tap and the bus delivery run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        EventBusHelper.getDefault().unregister(this);
        assertEquals(1, events.size());
    }
}
