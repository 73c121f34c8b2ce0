/*
 * Shows one page of a video pager as a grid of cells, one per participant in the page's video
 * list. updateVideos picks this page's slice of the participants, and refreshPage binds the reused
 * cells to it by index. refreshPage also finds the full-screen cell again, marks the locked
 * participant and puts each FaceView into its participant's cell. updateLayout then sizes the
 * cells either to the whole group or to quarters of it. Gestures on a cell first go to the
 * listener, and a double tap the listener does not take toggles full screen through setFullScreen,
 * which calls refreshPage again.
 */
package net.dravator.uisdk;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ainemo.sdk.otf.VideoInfo;

import net.dravator.uisdk.annotation.MarkToolbar;
import net.dravator.uisdk.face.FaceView;
import net.dravator.uisdk.view.VideoCell;
import net.dravator.xiaoyu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the call's video pager: a gallery of up to four participants' cells (layout
 * fragment_gallery_video). A tap on a cell goes to the listener; a double tap the listener leaves shows the cell
 * full screen (again: back); a long press locks the page's layout on that participant. A name found in a video
 * (FaceView) shows over its participant's cell.
 */
public class VideoPage extends Fragment {
    /**
     * Callbacks to the host; onVideoCellDoubleTap and onVideoCellSingleTapConfirmed return true
     * when the host has handled the gesture itself.
     */
    public interface VideoPageListener {
        void onFullScreenChanged(VideoCell cell);

        void onLockLayoutChanged(int page, int pid);

        boolean onVideoCellDoubleTap(VideoCell cell);

        boolean onVideoCellSingleTapConfirmed(VideoCell cell);

        void onVideoCellGroupClicked(View view);

        void onWhiteboardClicked();

        void onMarkbarExpand(MarkToolbar toolbar, boolean expand);

        void onContentChanged(long statTime, long startTime);

        void onPipShowing(boolean showing);
    }

    protected VideoPageListener listener;
    protected int pageIndex;
    protected List<VideoInfo> videos = new ArrayList<>();
    protected FrameLayout group;
    /**
     * Only grows, and is reused by index, so cell i shows videos.get(i) after each refresh and may
     * be bound to another participant than before.
     */
    protected final List<VideoCell> cells = new ArrayList<>();
    /**
     * Null when the grid is shown; otherwise the only cell added to the group.
     */
    protected VideoCell fullScreenCell;
    /**
     * Participant whose cell shows its rect; 0 after unlock.
     */
    protected int lockedPid;
    protected boolean audioOnly;
    protected boolean videoMuted;
    protected List<FaceView> faceViews = new ArrayList<>();

    public void setListener(VideoPageListener listener) {
        this.listener = listener;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_video, container, false);
        group = view.findViewById(R.id.gallery_video);
        group.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoCellGroupClicked(v);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Compares the old and new sizes so that moves without a resize do not re-lay the cells.
        group.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (r - l != oldR - oldL || b - t != oldB - oldT) { // resized (the captions came or went): cells follow
                // Posted so that the new layout params are set after the current layout pass
                // rather than inside it.
                v.post(this::updateLayout);
            }
        });
        // The view now exists, so videos or faces given before it was created are shown here.
        refreshPage();
    }

    public void updateVideos(List<VideoInfo> infos, boolean hasContent) {
        // Copied so later changes to the caller's list do not reach this page.
        videos = infos != null ? new ArrayList<>(infos) : new ArrayList<>();
        if (pageIndex > 0) { // a gallery page: its own four far ends' cameras (shared content shows on page 0)
            videos.removeIf(VideoInfo::isContent);
            // Page p keeps the cameras at indices 4(p-1) to 4p-1 once content is removed: with 10
            // cameras, page 2 gets indices 4..7 and page 3 gets 8..9, and a page past the end gets
            // an empty list. Page 0 keeps the whole list.
            videos = new ArrayList<>(videos.subList(Math.min(pageIndex * 4 - 4, videos.size()),
                    Math.min(pageIndex * 4, videos.size())));
        }
        refreshPage();
    }

    public void setFaceViews(List<FaceView> faces) {
        // Old faces are taken out of their cells first, so none stays shown after being replaced.
        faceViews.forEach(VideoPage::detach);
        faceViews = new ArrayList<>(faces);
        refreshPage();
    }

    protected static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Rebuilds the cells: the full-screen one alone, else a 2 x 2 grid. */
    public void refreshPage() {
        // Before onCreateView there is no group, and the next refresh comes from onViewCreated.
        if (group == null) {
            return;
        }
        while (cells.size() < videos.size()) {
            VideoCell cell = new VideoCell(requireContext());
            bindGestures(cell);
            cells.add(cell);
        }
        group.removeAllViews();
        // A view can have only one parent, so every face is detached before it is added to its
        // cell again below.
        faceViews.forEach(VideoPage::detach);
        VideoInfo full = fullScreenCell != null ? fullScreenCell.getLayoutInfo() : null;
        fullScreenCell = null; // the cells are bound by index: found again by its participant, if still there
        for (int i = 0; i < videos.size(); i++) {
            VideoCell cell = cells.get(i);
            cell.setLayoutInfo(videos.get(i));
            // Matches both participant and content flag, so a participant's shared content and
            // camera are told apart.
            if (full != null && full.getParticipantId() == videos.get(i).getParticipantId()
                    && full.isContent() == videos.get(i).isContent()) {
                fullScreenCell = cell;
            }
            cell.setRectVisible(videos.get(i).getParticipantId() == lockedPid);
            for (FaceView face : faceViews) {
                // Faces go only on camera cells, never on content cells.
                if (face.getParticipantId() == videos.get(i).getParticipantId() && !videos.get(i).isContent()) {
                    cell.addView(face, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
        for (int i = 0; i < videos.size(); i++) {
            // With a full-screen cell only that cell is added, so updateLayout sees one child and
            // gives it the whole group.
            if (fullScreenCell == null || fullScreenCell == cells.get(i)) {
                detach(cells.get(i));
                group.addView(cells.get(i));
            }
        }
        // The full-screen participant has left this page, so the host is told that full screen has
        // ended.
        if (full != null && fullScreenCell == null && listener != null) {
            listener.onFullScreenChanged(null);
        }
        updateLayout();
    }

    public void updateLayout() {
        if (group == null) {
            return;
        }
        int w = group.getWidth();
        int h = group.getHeight();
        int n = group.getChildCount();
        for (int i = 0; i < n; i++) {
            View cell = group.getChildAt(i);
            // One child fills the group; otherwise each child gets a quarter. With w=800 and
            // h=600, child 3 gets left margin 400 and top margin 300.
            FrameLayout.LayoutParams p = n == 1 ? new FrameLayout.LayoutParams(w, h)
                    : new FrameLayout.LayoutParams(w / 2, h / 2);
            if (n > 1) {
                p.leftMargin = i % 2 * w / 2;
                p.topMargin = i / 2 * h / 2;
            }
            cell.setLayoutParams(p);
        }
    }

    private void bindGestures(VideoCell cell) {
        GestureDetector detector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event lets the view keep receiving the rest of the
                // gesture, which is needed for taps and long presses to be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onVideoCellSingleTapConfirmed(cell);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener == null || !listener.onVideoCellDoubleTap(cell)) {
                    // A double tap on the full-screen cell returns to the grid; on any other cell
                    // it shows that cell full screen.
                    setFullScreen(fullScreenCell == cell ? null : cell);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A cell not bound yet has no participant to lock on.
                if (cell.getLayoutInfo() != null) {
                    lockedPid = cell.getLayoutInfo().getParticipantId();
                    refreshPage();
                    if (listener != null) {
                        listener.onLockLayoutChanged(pageIndex, lockedPid);
                    }
                }
            }
        });
        cell.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    protected void setFullScreen(VideoCell cell) {
        fullScreenCell = cell;
        refreshPage();
        if (listener != null) {
            listener.onFullScreenChanged(cell);
        }
    }

    public int getLockedPid() {
        return lockedPid;
    }

    public void unlock() {
        lockedPid = 0;
        refreshPage();
    }

    public void setAudioOnlyUi(boolean audioOnly, boolean videoMuted) {
        this.audioOnly = audioOnly;
        this.videoMuted = videoMuted;
        if (group != null) {
            // Only dims the page; the two flags are stored for other code to read.
            group.setAlpha(audioOnly ? 0.3f : 1f);
        }
    }
}
