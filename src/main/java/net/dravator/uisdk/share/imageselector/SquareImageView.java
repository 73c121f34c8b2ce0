/*
 * ImageView whose measured height is forced to equal its measured width, so grid cells come out
 * square whatever height the parent offers.
 */
package net.dravator.uisdk.share.imageselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 注意高度和宽度间的关系，要重写onMeasure实现。
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();

        // The measured width is used for both sides, so a measure of 240×180 becomes 240×240.
        setMeasuredDimension(w, w);
        // 注意不能使用getWidth(),getHeight(), 否则，返回值为都为 ”0"
    }

    /**
     * @see ImageView#ImageView(Context, AttributeSet)
     */
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see ImageView#ImageView(Context, AttributeSet, int)
     */
    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
