/*
 * A name tag laid over a participant's video: it inflates its layout into itself, shows the name
 * it is given, and stores a participant id that only its getter reads back.
 */
package net.dravator.uisdk.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.xiaoyu.R;

/** A face-recognition tag drawn over a participant's video (layout layout_face_view): the name found. */
public class FaceView extends RelativeLayout {
    private long participantId;

    public FaceView(Context context) {
        super(context);
        // Attaching to this makes the view the layout's root, so face_view_name_tv is found among
        // its own children.
        LayoutInflater.from(context).inflate(R.layout.layout_face_view, this, true);
    }

    public long getParticipantId() {
        return participantId;
    }

    public void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    /**
     * The text view is looked up on each call rather than kept in a field.
     */
    public void setName(String name) {
        ((TextView) findViewById(R.id.face_view_name_tv)).setText(name);
    }
}
