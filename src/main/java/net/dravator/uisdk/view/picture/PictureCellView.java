/*
 * Hosts one video cell inflated from a layout and keeps it redrawing while it shows video.
 * setSDKLayoutInfo passes the SDK layout to the cell and then starts or stops a self-posting
 * refresh runnable. The runnable runs on this view's message queue. scheduleRefresh and
 * cancelRefresh are the only places that post or remove it.
 */
package net.dravator.uisdk.view.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ainemo.sdk.otf.VideoInfo;

import net.dravator.uisdk.view.VideoCell;
import net.dravator.xiaoyu.R;

public class PictureCellView extends RelativeLayout {

    /**
     * Assigned once, in initVideoCell, from the inflated layout; the runnable and setSDKLayoutInfo
     * both null-check it before use.
     */
    public VideoCell videoCell;

    public PictureCellView(Context context) {
        this(context, null);
    }

    public PictureCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoCell();
    }

    /**
     * inflate(..., this) attaches the layout under this view, so findViewById searches the newly
     * added subtree for the cell.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initVideoCell() {
        videoCell = (VideoCell) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_call_video_picture_window, this).findViewById(R.id.picture_cell_vc);
        videoCell.setRectVisible(false);
        videoCell.setLargeScreen(false);
    }

    // Redraws the cell and reschedules itself while video is shown
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoCell != null) {
                videoCell.refresh();
                // Re-posting here makes a loop with a 66 ms period, so about 1000 / 66 ≈ 15
                // refreshes per second until cancelRefresh removes the pending post.
                scheduleRefresh();
            }
        }
    };

    public void scheduleRefresh() {
        // Removing first keeps at most one refresh pending, so repeated layout updates never start
        // parallel loops.
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, 66L);
    }

    public void cancelRefresh() {
        removeCallbacks(refreshRunnable);
    }

    public void setSDKLayoutInfo(VideoInfo videoLayoutInfo) {
        if (videoLayoutInfo != null && videoCell != null) {
            videoCell.setLayoutInfo(videoLayoutInfo);
            // The check reads the info back from the cell after setting it; audio-only layouts
            // stop the redraw loop.
            if(!videoCell.getLayoutInfo().isAudioOnly()) {
                scheduleRefresh();
            } else {
                cancelRefresh();
            }
        } else {
            cancelRefresh();
            L.i("PictureCellView", "sdk layout info is null!");
        }
    }

}
