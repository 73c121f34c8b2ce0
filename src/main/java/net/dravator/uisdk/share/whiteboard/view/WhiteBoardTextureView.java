/*
 * A TextureView subclass on which the whiteboard stream is shown; it adds nothing to TextureView,
 * and each of its three constructors passes straight to the matching superclass one.
 */
package net.dravator.uisdk.share.whiteboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** Shows the whiteboard stream. */
public class WhiteBoardTextureView extends TextureView {
    public WhiteBoardTextureView(Context context) {
        super(context);
    }

    public WhiteBoardTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteBoardTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
