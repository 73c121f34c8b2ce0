/*
 * Pages horizontally through the article list passed in by the news screen, opening on the tapped
 * article. Swiping updates `currentIndex`, and the share button hands that article's content,
 * titles, image and split release date to `ShareUtils`.
 */
package net.dravator.eedsrm.activity;

import android.view.View;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import utils.ShareUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;

import pageradapter.PdfPagerAdapter;

/**
 * pdf显示页面
 */
public class MkPDFActivity extends MkBaseActivity {
    private ViewPager2 viewPager;
    private PdfPagerAdapter pagerAdapter;
    private List<MkArticleBean.DataBean.ListBean> articles = new ArrayList<MkArticleBean.DataBean.ListBean>();
    /**
     * Kept in step with the visible page by the page-change callback, so sharing always uses the
     * article on screen.
     */
    private int currentIndex;
    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_pdf;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.mk_view_pager2);
        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        findViewById(R.id.mkRightMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the release date into a "yyyy-MM" part and a "dd" part for the share
                // call.
                ShareUtils.getInstance().share(activitySelf,articles.get(currentIndex).getContent(),articles.get(currentIndex).getCnTitle(),articles.get(currentIndex).getImgApp(),articles.get(currentIndex).getMwTitle(),getYearMonth(articles.get(currentIndex).getReleaseDate()),getDay(articles.get(currentIndex).getReleaseDate()));
            }
        });
    }
    /**
     * Formats the epoch-millisecond `time`, which `SimpleDateFormat` accepts as a Number, to its
     * two-digit day.
     */
    private String getDay(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(time);
    }

    private String getYearMonth(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(time);
    }

    @Override
    public void initData() {
        articles.clear();
        // The extra holds the news screen's list and replaces the initial empty one.
        articles = (ArrayList<MkArticleBean.DataBean.ListBean>) getIntent().getSerializableExtra("dataList");
        pagerAdapter = new PdfPagerAdapter(this, (ArrayList<MkArticleBean.DataBean.ListBean>) articles);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the tapped index without a scroll animation; if "dataIndex" is missing, the
        // default is -1.
        viewPager.setCurrentItem(getIntent().getIntExtra("dataIndex",-1),false);
        currentIndex = getIntent().getIntExtra("dataIndex",-1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                MkPDFActivity.this.currentIndex = position;
            }
        });
    }
}
