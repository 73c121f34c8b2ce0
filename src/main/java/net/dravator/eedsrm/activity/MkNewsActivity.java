/*
 * Shows a two-column grid of news articles for one day and one source, where the source id comes
 * from the launching intent's "dataId" extra and the day defaults to today. Picking a day in a
 * calendar dialog updates the header text and `selectedDate`, then calls `requestArticles`, which
 * fills or refreshes the grid or shows the empty layout. Tapping an article saves a history record
 * to the default Realm instance and opens `MkPDFActivity` with the whole list and the tapped
 * index. The Realm opened in `initView` is held for the activity's life and closed in `onDestroy`.
 */
package net.dravator.eedsrm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import util.SpUtils;

import io.realm.Realm;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import adapter.NewsAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.bean.MkRecordBean;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import network.ApiCallback;
import network.ApiClient;

/**
 * 新闻页面
 */
public class MkNewsActivity extends MkBaseActivity {
    private RecyclerView newsRecycler;
    private MkArticleBean articleBean;
    private NewsAdapter adapter;
    /**
     * Replaced by the response list when `page` is 1, appended to otherwise; the adapter and the
     * click handler both read this field.
     */
    List<MkArticleBean.DataBean.ListBean> articles;
    private RelativeLayout calendarBtn;
    Realm realm;
    private TextView dateView;
    private String selectedDate;
    private RelativeLayout emptyLayout;
    /**
     * Sent as the page number with a page size of 20; a value of 1 makes the next response replace
     * the list rather than extend it.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        // Swaps the translucent status bar for a solid one in the title colour, with dark icons
        // from the light-status-bar flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_news;
    }

    @Override
    public void initView() {
        calendarBtn = findViewById(R.id.mk_calendar_btn);
        newsRecycler = findViewById(R.id.mk_news_recycler);
        emptyLayout = findViewById(R.id.mRlContentNull);
        // Must stay open for the click handler's transactions; it is closed in `onDestroy`.
        realm = Realm.getDefaultInstance();
        dateView = findViewById(R.id.tv_date);
        findViewById(R.id.ll_btn_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });
        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "NewsPaper" under the "page" key before leaving.
                SpUtils.put(activitySelf, "page", "NewsPaper");
                onFinish();
            }
        });
        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the request for the date now chosen, which `initData` sets to today
                // before any calendar pick.
                requestArticles(selectedDate);
            }
        });
        calendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });
        dateView.setText(getDate());

    }

    /**
     * Uses `newsRecycler` and `emptyLayout`, so `initView` must have run first; an error or a
     * total count of 0 shows the empty layout instead of the grid.
     */
    private void requestArticles(String date) {
        ApiClient.getNewsList(getIntent().getStringExtra("dataId"), date, page, 20, new ApiCallback(activitySelf) {
            @Override
            public void onError(String responseString) {
                super.onError(responseString);
                newsRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object data) {
                articleBean = (MkArticleBean) data;
                if (articleBean.getData().getTotalCount() ==0){
                    newsRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    newsRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                if (page == 1) {
                    articles = articleBean.getData().getList();
                } else {
                    articles.addAll(articleBean.getData().getList());
                }
                // The decoration is added only when the adapter is first built, so margins don't
                // stack on later requests.
                if (adapter == null) {
                    adapter = new NewsAdapter(activitySelf, R.layout.mk_item_news, articles);
                    GridLayoutManager manager = new GridLayoutManager(activitySelf, 2);
                    newsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                                                       @Override
                                                       public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                                           super.getItemOffsets(outRect, view, parent, state);

                                                           // Each cell gets 20 px above, 30 px below and 30 px
                                                           // on each side.
                                                           outRect.top = 20;
                                                           outRect.bottom = 30;
                                                           outRect.left = 30;
                                                           outRect.right = 30;
                                                       }
                                                   }
                    );
                    newsRecycler.setLayoutManager(manager);
                    newsRecycler.setAdapter(adapter);
                } else {
                    // Later responses reuse the adapter and layout manager and just swap in the
                    // new list.
                    adapter.setList(articles);
                    adapter.notifyDataSetChanged();
                }
                // Re-set on every response; the handler reads `articles` when clicked, so it
                // always indexes the current list.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MkRecordBean recordBean = new MkRecordBean();
                                recordBean.setId(articles.get(position).getId());
                                // Type 5 marks the record as coming from this news screen; it is
                                // stamped with the click time.
                                recordBean.setDataType(5);
                                recordBean.setCreationDate(new Date());
                                recordBean.setMwTitle(articles.get(position).getMwTitle());
                                recordBean.setContent(articles.get(position).getContent());
                                recordBean.setImgApp(articles.get(position).getImgApp());
                                recordBean.setCnTitle(articles.get(position).getCnTitle());
                                recordBean.setReleaseDate(articles.get(position).getReleaseDate());
                                realm.copyToRealm(recordBean);
                            }
                        });
                        Bundle bundle = new Bundle();
                        // The list is passed whole with the tapped position, so the next screen
                        // can page through it starting at that article.
                        bundle.putSerializable("dataList", (Serializable) articles);
                        bundle.putInt("dataIndex", position);
                        Intent intent = new Intent(activitySelf, MkPDFActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void showCalendarDialog() {
        View calendarView = LayoutInflater.from(activityContext).inflate(R.layout.mk_view_calendar, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(calendarView);
        dialog.show();
        CalendarView calendar = calendarView.findViewById(R.id.mk_calendar);
        // Stops the user from choosing a day after today.
        calendar.setMaxDate(new Date().getTime());
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // The calendar's month is zero-based, so 1 is added, and one-digit months and days
                // are zero-padded: month 8 and day 5 give "09" and "05".
                String strMonth = month + 1 >= 10 ? (month + 1) + "" : "0" + (month + 1);
                String strDay = dayOfMonth >= 10 ? dayOfMonth + "" : "0" + dayOfMonth;
                dateView.setText(year + "-" + strMonth + "-" + strDay);
                // Built to the same "yyyy-MM-dd" form as `getDate`, so both paths send the same
                // date format to the request.
                selectedDate = year + "-" + strMonth + "-" + strDay;
                requestArticles(selectedDate);
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Formats the current time in the device's default time zone.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(System.currentTimeMillis());
        return date;
    }

    @Override
    public void initData() {
        // Seeds `selectedDate` so the retry click has a date before any calendar pick.
        selectedDate = getDate();
        requestArticles(getDate());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
