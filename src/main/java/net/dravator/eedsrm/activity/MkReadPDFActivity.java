/*
 * Shows a PDF loaded from the URL in the "content" intent extra, with zoom up to ten times and two
 * pages kept off screen. The share button reuses the content, title, image, mwTitle and time
 * extras, the same keys MkRecordActivity sends for PDF records. It splits the time into a
 * year-month string and a day string through the two format helpers.
 */
package net.dravator.eedsrm.activity;

import android.view.View;
import android.view.WindowManager;

import com.wdeo3601.pdfview.PDFView;

import java.text.SimpleDateFormat;

import utils.ShareUtils;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

/**
 * 阅读PDF文件
 */

public class MkReadPDFActivity extends MkBaseActivity {

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        PDFView pdfView = findViewById(R.id.mk_pdf_view);

        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinish();
            }
        });

        (findViewById(R.id.mkRightMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils shareUtils = ShareUtils.getInstance();
                // A missing "time" extra reads as 0, the epoch, which in a UTC zone formats as
                // "1970-01" and "01".
                shareUtils.share(activitySelf, getIntent().getStringExtra("content"), getIntent().getStringExtra("title"), getIntent().getStringExtra("image"), getIntent().getStringExtra("mwTitle"), formatYearMonth(getIntent().getLongExtra("time", 0)), formatDay(getIntent().getLongExtra("time", 0)));
            }
        });

        //缓存页面数量
        pdfView.setOffscreenPageLimit(2);

        pdfView.isCanZoom(true);

        //设置最大的缩放倍数
        pdfView.setMaxScale(10f);

        // The "content" extra serves both as the PDF source here and as the shared content above.
        pdfView.showPdfFromUrl(getIntent().getStringExtra("content"));

    }

    /**
     * 获取日
     */

    private String formatDay(Long timestamp) {

        // SimpleDateFormat uses the device's default time zone, so the same timestamp can give a
        // different day in different zones.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");

        return simpleDateFormat.format(timestamp);

    }

    /**
     * 格式化年月
     */

    private String formatYearMonth(Long timestamp) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        return simpleDateFormat.format(timestamp);

    }

    @Override
    public int getLayoutId() {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_read_pdf;
    }

}
