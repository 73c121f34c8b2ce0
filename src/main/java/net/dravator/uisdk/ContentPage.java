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

import net.dravator.uisdk.annotation.PaletteView;
import net.dravator.uisdk.view.VideoCell;
import net.dravator.xiaoyu.R;

import java.util.List;

import share.LineSender;

/**
 * Page 0 of the call's video pager (layout fragment_speaker_video): the speaker's video full size, this device's
 * own video as a small cell over it while the content overlay is shown, and the whiteboard when one is open.
 */
public class ContentPage extends VideoPage {
    private VideoCell localCell;
    private VideoInfo localVideoInfo;
    private boolean contentShown;
    private PaletteView whiteboard;
    private LineSender whiteboardLines;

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
        if (group == null || localVideoInfo == null) {
            return;
        }
        if (localCell == null) {
            localCell = new VideoCell(requireContext());
        }
        localCell.setLayoutInfo(localVideoInfo);
        if (contentShown || videos.isEmpty()) {
            group.addView(localCell);
        }
        updateLayout();
    }

    /** The speaker fills the page; this device's cell is a quarter size in the corner (or full when alone). */
    @Override
    public void updateLayout() {
        if (group == null) {
            return;
        }
        int w = group.getWidth();
        int h = group.getHeight();
        for (int i = 0; i < group.getChildCount(); i++) {
            View cell = group.getChildAt(i);
            boolean small = cell == localCell && group.getChildCount() > 1;
            FrameLayout.LayoutParams p = small ? new FrameLayout.LayoutParams(w / 4, h / 4, Gravity.TOP | Gravity.END)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            cell.setLayoutParams(p);
        }
        if (whiteboard != null) {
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
        refreshPage();
        if (listener != null) {
            listener.onPipShowing(shown);
        }
    }

    public boolean hasSpeakerView() {
        return !videos.isEmpty();
    }

    public void startWhiteboard() {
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
        if (whiteboard != null && head != null && head.getType() == 2) {
            whiteboard.clearAll();
        }
    }

    /** Lines drawn on the whiteboard at the far end. */
    public void onWhiteboardLines(List<String> lines) {
        if (whiteboardLines == null) {
            return;
        }
        for (String line : lines) {
            whiteboardLines.addLine(JsonUtil.toObject(line, LineMessage.class));
        }
    }
}
