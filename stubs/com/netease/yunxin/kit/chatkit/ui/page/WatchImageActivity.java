/* Stand-in for the NetEase UIKit's image viewer (IM service SDK, not served): the chosen image of a chat's images. */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;

public class WatchImageActivity extends Activity {
    public static void launch(Context context, ArrayList<IMMessage> messages, int position) {
        context.startActivity(new Intent(context, WatchImageActivity.class)
                .putExtra("messages", messages).putExtra("position", position));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("messages");
        IMMessage message = messages.get(getIntent().getIntExtra("position", 0));
        ImageView image = new ImageView(this);
        image.setImageURI(Uri.fromFile(new File(((FileAttachment) message.getAttachment()).getPath())));
        setContentView(image);
    }
}
