/*
 * Stand-in for the PDFView library (com.github.wdeo3601:PDFView, not served): fetches a PDF from its address into
 * the cache, renders its pages with android.graphics.pdf.PdfRenderer one under the other, and scales them with a
 * pinch (up to the maximum scale) when zoom is on.
 */
package com.wdeo3601.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private final ScaleGestureDetector scaleDetector;
    private boolean canZoom;
    private float maxScale = 3f;
    private float scale = 1f;
    private int pageCount = -1;
    private File document;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /** All pages are rendered at once, so no limit applies. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void isCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** The pages' scale, between 1 and the maximum scale. */
    public void setScale(float scale) {
        this.scale = Math.max(1f, Math.min(maxScale, scale));
        pages.setScaleX(this.scale);
        pages.setScaleY(this.scale);
    }

    public float getScale() {
        return scale;
    }

    /** The fetched PDF, once it has arrived. */
    public File getDocument() {
        return document;
    }

    /** The number of pages shown, or -1 while loading or when the file can't be rendered. */
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canZoom) scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void showPdfFromUrl(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(getContext().getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            try {
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                main.post(() -> document = file);
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(fd)) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bitmaps.add(bitmap);
                        }
                    }
                }
            } catch (Throwable e) { // no such file, or no PdfRenderer (its pdfium is native: not on a JVM test host)
                bitmaps = null;
            }
            List<Bitmap> shown = bitmaps;
            main.post(() -> {
                pages.removeAllViews();
                if (shown == null) return;
                for (Bitmap bitmap : shown) {
                    ImageView page = new ImageView(getContext());
                    page.setAdjustViewBounds(true);
                    page.setImageBitmap(bitmap);
                    pages.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                pageCount = shown.size();
            });
        }).start();
    }
}
