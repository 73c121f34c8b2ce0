package com.ainemo.sdk.otf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** Stand-in for the Ainemo/XYLink video SDK's video view (vendor SDK, not on Maven Central): a plain TextureView. */
public class OpenGLTextureView extends TextureView {
    public OpenGLTextureView(Context context) {
        super(context);
    }

    public OpenGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenGLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
