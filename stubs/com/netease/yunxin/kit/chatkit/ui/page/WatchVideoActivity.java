/* Stand-in for the NetEase UIKit's video player page (IM service SDK, not served): the platform's VideoView. */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WatchVideoActivity extends Activity {
    public static void launch(Context context, IMMessage message) {
        context.startActivity(new Intent(context, WatchVideoActivity.class).putExtra("message", message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("message");
        VideoView video = new VideoView(this);
        video.setVideoPath(((FileAttachment) message.getAttachment()).getPath());
        setContentView(video);
        video.start();
    }
}
