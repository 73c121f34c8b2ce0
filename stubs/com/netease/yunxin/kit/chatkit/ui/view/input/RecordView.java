package com.netease.yunxin.kit.chatkit.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the voice-record panel of NetEase IM UIKit (not served on Maven Central): a plain
 * view; recording itself is the device's and the IM SDK's.
 */
public class RecordView extends FrameLayout {
    public RecordView(Context context) {
        super(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRecord() {
    }

    public void endRecord() {
    }

    public void recordReachMaxTime(int time) {
    }
}
