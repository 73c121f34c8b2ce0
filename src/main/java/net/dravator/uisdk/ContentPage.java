/*
 * Lays out one page of call video in the group view created by onCreateView. refreshPage,
 * updateLayout, startWhiteboard and the annotation bar do nothing until that group exists.
 * refreshPage runs the base refresh, removes non-content cells while a participant shares content,
 * adds this device's cell when needed and records the sharer's id. updateLayout then sizes every
 * cell. The annotation palette is placed inside the content cell. Its toolbar and the whiteboard
 * are added beside group in group's parent. The whiteboard receives clears and far-end lines
 * through onWhiteboardMessage and onWhiteboardLines.
 */
package net.dravator.uisdk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ainemo.sdk.model.BaseMessage;
import com.ainemo.sdk.model.LineMessage;
import com.ainemo.sdk.otf.VideoInfo;
import com.ainemo.util.JsonUtil;

import net.dravator.uisdk.annotation.MarkToolbar;
import net.dravator.uisdk.annotation.PaletteView;
import net.dravator.uisdk.view.VideoCell;
import net.dravator.xiaoyu.R;

import java.util.List;

import layout.VideoLayoutHelper;
import share.LinePresenter;
import share.LineSender;
import share.ShareActionListener;

/**
 * Page 0 of the call's video pager (layout fragment_speaker_video): the speaker's video full size, the other far
 * ends and, while the content overlay is shown, this device's own video as small cells over it, and the whiteboard
 * when one is open.
 * Content a far end shares takes the page alone, at its stream's proportions; the annotation bar draws over it.
 */
public class ContentPage extends VideoPage {
    /**
     * Created once and reused across refreshes. It is re-added to group only while the overlay is
     * shown or there are no videos.
     */
    private VideoCell localCell;
    private VideoInfo localVideoInfo;
    private boolean contentShown;
    private PaletteView whiteboard;
    private LineSender whiteboardLines;
    /**
     * 0 means no participant is sharing content.
     */
    private int contentPid;
    /**
     * Stays 0 until setStreamSize. It sets the content cell's aspect and the initial palette size.
     */
    private int streamWidth;
    private int streamHeight;
    private PaletteView markPalette;
    private MarkToolbar markbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speaker_video, container, false);
        group = view.findViewById(R.id.speaker_video);
        view.findViewById(R.id.view_whiteboard_loading).setVisibility(View.GONE);
        group.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoCellGroupClicked(v);
            }
        });
        return view;
    }

    public void setLocalVideoInfo(VideoInfo info) {
        localVideoInfo = info;
        refreshPage();
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // Until the view exists and local video info has been given, only the base refresh runs.
        if (group == null || localVideoInfo == null) {
            return;
        }
        // Every video is scanned and the last content video wins. pid stays 0 when no video is
        // content.
        int pid = 0;
        for (VideoInfo video : videos) {
            pid = video.isContent() ? video.getParticipantId() : pid;
        }
        // The loop runs backwards so that removeViewAt does not shift the children still to be
        // visited.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            VideoCell cell = (VideoCell) group.getChildAt(i);
            boolean content = cell.getLayoutInfo().isContent();
            cell.setAspect(content ? streamWidth : 0, streamHeight);
            if (content && markPalette != null) {
                // detach comes before addView because addView throws IllegalStateException for a
                // child that still has a parent. This moves the palette into whichever cell
                // currently holds the content.
                detach(markPalette);
                cell.addView(markPalette, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (!content && pid != 0) {
                // While content is shared, each non-content cell is removed so the content has the
                // page alone.
                group.removeViewAt(i);
            }
        }
        if (localCell == null) {
            localCell = new VideoCell(requireContext());
        }
        localCell.setLayoutInfo(localVideoInfo);
        // This device's cell is added while the overlay is on, or when there are no videos, so the
        // page is not left empty.
        if (contentShown || videos.isEmpty()) {
            detach(localCell);
            group.addView(localCell);
        }
        // Any change of sharer, including to or from 0, hides the annotation bar and its palette.
        // The listener then gets the same timestamp for both arguments.
        if (pid != contentPid) {
            contentPid = pid;
            setMarkbarVisible(false);
            long now = System.currentTimeMillis();
            if (listener != null) {
                listener.onContentChanged(now, now);
            }
        }
        updateLayout();
    }

    /**
     * The layout helper's video (the full-screen one, else the participant locked here, else the first) or the
     * content fills the page; the others, this device's among them, are quarter-size cells down its end side, over it
     * (this device's cell is full when alone).
     */
    @Override
    public void updateLayout() {
        if (group == null) {
            return;
        }
        int w = group.getWidth();
        int h = group.getHeight();
        int n = group.getChildCount();
        // Picks the one video that fills the page, per the class's update-layout comment; cells
        // are compared with it by identity below.
        VideoInfo large = new VideoLayoutHelper(getActivity()).buildVideoInfo(videos, lockedPid, null,
                fullScreenCell != null ? fullScreenCell.getLayoutInfo() : null);
        // bringToFront moves a small cell to the end of group's children, so the next unvisited
        // child shifts down one index. Subtracting small compensates. For example, with [A large,
        // B, C]: at i=1, B goes small and the list becomes [A, C, B]; at i=2, index 1 gives C.
        for (int i = 0, small = 0; i < n; i++) {
            VideoCell cell = (VideoCell) group.getChildAt(i - small);
            // A single child fills the page even if it is this device's cell. Otherwise this
            // device's cell is always small.
            if (n == 1 || cell != localCell && (cell.getLayoutInfo() == large || cell.getLayoutInfo().isContent())) {
                cell.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            } else {
                // Cells are a quarter of the width. Height is h divided by at least 4: with n=3
                // each cell is h/4, and with n=7 it is h/6, so the six small cells fill the
                // height.
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(w / 4, h / Math.max(4, n - 1),
                        Gravity.TOP | Gravity.END);
                // Small cells stack from the top: the k-th sits k cell heights down.
                p.topMargin = small++ * p.height;
                cell.setLayoutParams(p);
                cell.bringToFront(); // drawn and touched over the large one
            }
        }
        if (whiteboard != null) {
            // The whiteboard is in group's parent. bringToFront puts it last there, above group
            // and the annotation bar.
            whiteboard.bringToFront();
        }
    }

    public boolean isContentPageReady() {
        return group != null;
    }

    public boolean isContentShown() {
        return contentShown;
    }

    public void setContentShown(boolean shown) {
        contentShown = shown;
        // The listener hears of the change only after the page has been rebuilt for it.
        refreshPage();
        if (listener != null) {
            listener.onPipShowing(shown);
        }
    }

    public boolean hasSpeakerView() {
        return !videos.isEmpty();
    }

    /** The participant whose content is on the page, or 0. */
    public int getContentPid() {
        return contentPid;
    }

    /** The shared content's size. */
    public void setStreamSize(int width, int height, int originalWidth, int originalHeight) {
        streamWidth = width;
        streamHeight = height;
        if (markPalette != null) {
            markPalette.setContentSize(width, height, originalWidth, originalHeight);
        }
        refreshPage();
    }

    /** Shows or hides the annotation bar over the content; its pens draw on a palette over the content. */
    public void setMarkbarVisible(boolean visible) {
        // Showing builds a bar only if none exists, content is shared and the view exists.
        // Otherwise visible=true does nothing.
        if (visible && markbar == null && contentPid != 0 && group != null) {
            markPalette = new PaletteView(requireContext());
            markPalette.setMode(1);
            // The original size is assumed equal to the stream size until setStreamSize passes the
            // real one.
            markPalette.setContentSize(streamWidth, streamHeight, streamWidth, streamHeight);
            // Drawing stays off until onOpenAnnotation turns it on.
            markPalette.setEnableDraw(false);
            // The palette covers the content cell, so taps on it are routed to the same handler as
            // taps on group.
            markPalette.setOnClickListener(v -> listener.onVideoCellGroupClicked(v));
            markbar = new MarkToolbar(requireContext());
            new LinePresenter(markPalette).bind(markbar, new ShareActionListener() {
                @Override
                public void onClearAnnotation() {
                    markPalette.clearAll();
                }

                @Override
                public void onOpenAnnotation() {
                    markPalette.setEnableDraw(true);
                    listener.onMarkbarExpand(markbar, true);
                }

                @Override
                public void onPauseAnnotation() {
                    markPalette.setEnableDraw(false);
                    listener.onMarkbarExpand(markbar, false);
                }

                @Override
                public void onShareContentClicked(boolean isPopupShow) {
                }
            });
            ((ViewGroup) group.getParent()).addView(markbar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
            // The refresh moves the new palette into the current content cell.
            refreshPage();
        } else if (!visible && markbar != null) {
            // Hiding detaches both views and drops them, so the next show builds a fresh palette
            // without the earlier lines.
            detach(markbar);
            detach(markPalette);
            markbar = null;
            markPalette = null;
        }
    }

    public void startWhiteboard() {
        // Only one whiteboard can be open at a time, and none before the view exists.
        if (group == null || whiteboard != null) {
            return;
        }
        whiteboard = new PaletteView(requireContext());
        whiteboard.setMode(1);
        whiteboard.setBackgroundColor(Color.WHITE);
        whiteboard.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWhiteboardClicked();
            }
        });
        // Far-end lines reach the board through this sender in onWhiteboardLines.
        whiteboardLines = new LineSender(whiteboard);
        ((ViewGroup) group.getParent()).addView(whiteboard, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void stopWhiteboard() {
        if (whiteboard != null) {
            ((ViewGroup) whiteboard.getParent()).removeView(whiteboard);
            whiteboard = null;
            whiteboardLines = null;
        }
    }

    public boolean isWhiteboardOpen() {
        return whiteboard != null;
    }

    /** A whiteboard message: type 2 clears the board. */
    public void onWhiteboardMessage(String message) {
        BaseMessage head = JsonUtil.toObject(message, BaseMessage.class);
        // The message is parsed even when no board is open. Only type 2 with an open board has any
        // effect.
        if (whiteboard != null && head != null && head.getType() == 2) {
            whiteboard.clearAll();
        }
    }

    /** Lines drawn on the whiteboard at the far end. */
    public void onWhiteboardLines(List<String> lines) {
        // Lines that arrive while no board is open are dropped.
        if (whiteboardLines == null) {
            return;
        }
        for (String line : lines) {
            // Each line is parsed separately into a LineMessage before being drawn.
            whiteboardLines.addLine(JsonUtil.toObject(line, LineMessage.class));
        }
    }
}
