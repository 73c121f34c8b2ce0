/* Stand-in for the Ainemo video SDK's whiteboard/annotation callback (vendor SDK, not served). */
package com.ainemo.sdk.otf;

import java.util.ArrayList;

public interface WhiteboardChangeListener {
    void onAnnotationSending();

    void onWhiteboardMessage(String message);

    void onWhiteboardMessages(ArrayList<String> messages);

    void onWhiteboardStart();

    void onWhiteboardStop();
}
