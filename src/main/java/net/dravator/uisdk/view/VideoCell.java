/*
 * Stacks a full-size OpenGLTextureView and a white name label, centred vertically, inside a
 * RelativeLayout. refresh() derives everything shown from two fields: the label text and the
 * video's visibility from layoutInfo, and the background from layoutInfo together with
 * rectVisible. setLayoutInfo and setRectVisible each call refresh, so a change shows at once.
 * setAspect only stores a ratio and asks for a new layout; onMeasure then shrinks the cell to that
 * ratio inside the room it is given.
 */
package net.dravator.uisdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ainemo.sdk.otf.OpenGLTextureView;
import com.ainemo.sdk.otf.VideoInfo;

/** One participant's video cell: the SDK's video view with the participant's name over it. */
public class VideoCell extends RelativeLayout {
    private final OpenGLTextureView videoView;
    private final TextView nameView;
    /**
     * Null means no participant: refresh then shows an empty name, hides the video and paints the
     * background black even when rectVisible is set.
     */
    private VideoInfo layoutInfo;
    private boolean rectVisible = true;
    private boolean largeScreen;
    /**
     * Either of the pair at 0 or below turns proportional sizing off in onMeasure.
     */
    private int aspectWidth;
    private int aspectHeight;

    public VideoCell(Context context) {
        this(context, null);
    }

    public VideoCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new OpenGLTextureView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.addRule(CENTER_VERTICAL); // clear of the call's bars over the window's top and bottom
        nameView.setGravity(Gravity.START);
        addView(nameView, nameParams);
    }

    /** The highlight frame of a selected cell. */
    public void setRectVisible(boolean visible) {
        rectVisible = visible;
        refresh();
    }

    public void setLargeScreen(boolean largeScreen) {
        this.largeScreen = largeScreen;
    }

    /** Shared content keeps its stream's proportions (a width of 0: the cell fills its room). */
    public void setAspect(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The ratio is fitted inside the offered room by the smaller scale; e.g. room 1080x1920
        // and aspect 16x9 give min(67.5, 213.3) = 67.5, so 1080 x 607 (607.5 truncated by the int
        // cast). A room of 0 in either direction skips the fit.
        if (aspectWidth > 0 && aspectHeight > 0 && w > 0 && h > 0) {
            float scale = Math.min(w / (float) aspectWidth, h / (float) aspectHeight);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (aspectWidth * scale), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (aspectHeight * scale), MeasureSpec.EXACTLY);
        }
        // When the ratio applied, both specs are now EXACTLY, so the cell takes exactly the scaled
        // size even if the parent offered AT_MOST, and its children are measured against it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public VideoInfo getLayoutInfo() {
        return layoutInfo;
    }

    public void setLayoutInfo(VideoInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
        refresh();
    }

    /** Shows the current participant's name and mute state. */
    public void refresh() {
        nameView.setText(layoutInfo == null ? "" : layoutInfo.getRemoteName());
        // INVISIBLE rather than GONE keeps the texture view measured and laid out at full size
        // while it is hidden.
        videoView.setVisibility(layoutInfo != null && !layoutInfo.isVideoMute() && !layoutInfo.isAudioOnly()
                ? VISIBLE : INVISIBLE);
        // DKGRAY only when the highlight is on and a participant is set; any other mix gives
        // BLACK.
        setBackgroundColor(rectVisible && layoutInfo != null ? Color.DKGRAY : Color.BLACK);
    }
}
