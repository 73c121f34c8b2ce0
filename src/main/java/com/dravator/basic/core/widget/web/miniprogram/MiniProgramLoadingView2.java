/*
 * Shows a loading panel from a layout with the app's name, its icon loaded through Glide, a
 * progress bar and a percent label. The constructor stores the `AppBean` before `initView`, which
 * reads it. `initView` tints the bar with the theme's primary color through `setProgressBarColor`.
 * `updateProgress` then drives both the bar and the label.
 */
package com.dravator.basic.core.widget.web.miniprogram;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.util.Locale;

public class MiniProgramLoadingView2 extends LinearLayout {

    public TextView percentText;

    public ProgressBar progressBar;
    public AppBean appBean;

    public MiniProgramLoadingView2(Context context, AppBean appBean) {
        super(context);
        this.appBean = appBean;
        initView(context);
    }

    /**
     * Mutates first so the color change does not spread to other bars sharing the same drawable
     * resource. It unwraps Scale and then Inset wrappers to reach a GradientDrawable. Other layer
     * types are left uncolored, and errors are only logged.
     */
    public static void setProgressBarColor(ProgressBar progressBar, int color) {
        try {
            Drawable drawable = progressBar.getProgressDrawable().mutate(); // 关键：mutate()
            if (drawable instanceof LayerDrawable) {
                Drawable layer = ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.progress);
                if (layer instanceof ScaleDrawable) {
                    layer = ((ScaleDrawable) layer).getDrawable();
                }
                if (layer instanceof InsetDrawable) { // 处理Inset包裹
                    layer = ((InsetDrawable) layer).getDrawable();
                }
                if (layer instanceof GradientDrawable) {
                    ((GradientDrawable) layer).setColor(color);
                    // Setting the drawable again makes the bar redraw with the new color.
                    progressBar.setProgressDrawable(drawable); // 强制刷新
                }
            }
        } catch (Exception e) {
            Log.e("ProgressBarColor", "Error setting color", e);
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mini_program_empty_loading2, this, true);
        ((TextView) findViewById(R.id.tvName)).setText(appBean.getAppName());
        ImageView ivLogo = findViewById(R.id.ivLogo);
        Glide.with(ivLogo).load(appBean.getIcon()).into(ivLogo);
        progressBar = findViewById(R.id.progressBar);

        // `progressBar` must be assigned before it is tinted.
        setProgressBarColor(progressBar, AppThemeInstance.getInstance().getPrimaryColor());

        percentText = findViewById(R.id.tv_percent);
    }

    /**
     * 更新加载进度
     *
     * @param progress 进度值
     */
    public void updateProgress(double progress) {
        if (progressBar != null) {
            // Both values are truncated, e.g. 42.9 gives bar 42 and label "42%". Locale.US keeps
            // ASCII digits, and "%%" prints the percent sign.
            progressBar.setProgress((int) progress);
            percentText.setText(String.format(Locale.US, "%d%%", (int) progress));
        }
    }
}
