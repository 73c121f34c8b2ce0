/*
 * An ImageView that adds no drawing or behaviour of its own; its three constructors only pass
 * their arguments on to ImageView's, the (Context, AttributeSet) one being the form that XML
 * inflation calls.
 */
package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for the effect and feedback thumbnails. */
public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
