/*
 * Shows the user's bean balance and a filtered history list. The balance comes from the KEY_BEAN
 * intent extra, and an embedded BeansDetailFragment is reloaded when the chosen month or
 * transaction type changes. A year-month picker and a type list picker feed updateMonth and
 * updateType. These keep currentMonth and currentType and call the fragment's updateData only when
 * a value actually changes. initData must first add the fragment and build the pickers before
 * those updates run.
 */
package com.dravator.basic.me.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.me.R;
import com.dravator.basic.me.fragment.BeansDetailFragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ti.StatusBarHelper;

/**
 * 积分(乐豆)明细
 */
@Route(path = "/me/activity/BeansDetailActivity")
public class BeansDetailActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView titleView, balanceView, monthView, yearView, typeView;
    public LinearLayout timeLayout, typeLayout;
    public ImageButton backButton;
    public BeansDetailFragment detailFragment;
    public View timeClickView, typeClickView;
    public TimePickerView timePicker;
    public OptionsPickerView<String> typePicker;
    public List<String> typeList;
    /**
     * Produces six-digit year-month keys; updateMonth slices them by position, so the pattern and
     * those substring offsets must change together.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");

    /**
     * Empty until the first updateMonth; while it is empty, updateType records the type but loads
     * nothing.
     */
    public String currentMonth = "";
    /**
     * Starts at -1 so that the first updateType(0, ...) in initData, which yields an empty string,
     * counts as a change.
     */
    public String currentType = "-1";

    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        backButton = view.findViewById(R.id.left_btn);
        titleView = view.findViewById(R.id.title_tv);
        balanceView = view.findViewById(R.id.tv_balance);
        timeLayout = view.findViewById(R.id.ll_time);
        monthView = view.findViewById(R.id.tv_month);
        yearView = view.findViewById(R.id.tv_your);
        typeLayout = view.findViewById(R.id.ll_type);
        typeView = view.findViewById(R.id.tv_type);
        timeClickView = view.findViewById(R.id.ll_time);
        typeClickView = view.findViewById(R.id.ll_type);

        timeClickView.setOnClickListener(this::onTimeClick);
        typeClickView.setOnClickListener(this::onTypeClick);
    }

    private void addDetailFragment() {
        detailFragment = BeansDetailFragment.getInstance();
        addFragment(R.id.fragment_container, detailFragment);
    }

    private void initToolbar() {
        StatusBarHelper.fitToolbar(this, toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#FF2F69AA"));
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_left_back_white);
        backButton.setOnClickListener(this::onBackClick);
        titleView.setText(getText(R.string.mine_account));
        titleView.setTextSize(17);
        titleView.setTextColor(ContextCompat.getColor(BeansDetailActivity.this, R.color.white));
    }


    private void onTimeClick(View view) {
        showPicker(view);
    }


    private void onTypeClick(View view) {
        showPicker(view);
    }


    @Override
    public boolean supportsSwipeBack() {
        return true;
    }

    @Override
    public void initData() {
        initViews(mRootView);
        // The type names must be loaded before the type picker is built and before updateType(0,
        // ...) reads the first entry.
        typeList = Arrays.asList(getResources().getStringArray(R.array.beans_detail_type));
        initToolbar();
        String bean = getIntent().getStringExtra("KEY_BEAN");
        balanceView.setText(bean);
        // The fragment is added before the initial updateType and updateMonth calls, because both
        // may call its updateData.
        addDetailFragment();
        initTimePicker();
        initTypePicker();
        // Trace on entry: updateType(0, ...) turns currentType from -1 into an empty string, but
        // currentMonth is still empty, so nothing loads. updateMonth with the current time then
        // sets currentMonth and triggers the single initial load for this month with the empty
        // type.
        updateType(0, typeList.get(0));
        updateMonth(new Date(System.currentTimeMillis()));
    }

    private void showPicker(View view) {
        if (view.getId() == R.id.ll_time) {
            timePicker.show();
        } else if (view.getId() == R.id.ll_type) {
            typePicker.show();
        }
    }

    public final void initTypePicker() {
        typePicker = new OptionsPickerBuilder(
                this,
                (options1, option2, options3, v) -> {
                    onTypeSelected(options1, option2, options3, v);
                }
        )
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .setTitleBgColor(ContextCompat.getColor(BeansDetailActivity.this, R.color.white))
                .setCancelColor(ContextCompat.getColor(BeansDetailActivity.this, R.color.black_p90))
                .setSubmitColor(AppThemeInstance.getInstance().getThemeColor())
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        typePicker.setPicker(typeList);
    }

    public final void initTimePicker() {
        // Only the first two of the library's type flags, year and month, are on, so the user
        // picks just a month; the resulting date goes to updateMonth.
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            onTimeSelected(date, v);
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .setTitleBgColor(ContextCompat.getColor(BeansDetailActivity.this, R.color.white))
                .setCancelColor(ContextCompat.getColor(BeansDetailActivity.this, R.color.black_p90))
                .setSubmitColor(AppThemeInstance.getInstance().getThemeColor())
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
    }

    public final void onTypeSelected(int options1, int option2, int options3, View v) {
        // options1 is the selected index into typeList; the other wheel indexes are unused because
        // a single list is set.
        updateType(options1, typeList.get(options1));
    }

    public final void onTimeSelected(Date date, View v) {
        updateMonth(date);
    }

    public final void onBackClick(View view) {
        onBackPressed();
    }
    @Override
    public int getContentView() {
        return R.layout.activity_beans_detail;
    }

    public final void updateMonth(Date date) {
        String newMonth = monthFormat.format(date);
        // In the yyyyMM string, the characters from index 4 on are the month and the first four
        // are the year; they are shown as month, then a separator, then year.
        monthView.setText(newMonth.substring(4));
        yearView.setText("月/" + newMonth.substring(0, 4));
        // Picking the month already shown only refreshes the labels and issues no reload.
        if (!newMonth.equals(currentMonth)) {
            currentMonth = newMonth;
            if (!TextUtils.isEmpty(currentMonth)) {
                detailFragment.updateData(currentMonth, currentType);
            }
        }
    }

    public final void updateType(int type, String name) {
        typeView.setText(name);
        // Index 0 maps to an empty type filter; any other index is sent as its decimal string,
        // e.g. index 2 becomes "2".
        String newType = type == 0 ? "" : String.valueOf(type);
        if (!newType.equals(currentType)) {
            currentType = newType;
            // A type chosen before any month is known is stored without loading; the later
            // updateMonth call uses it.
            if (!TextUtils.isEmpty(currentMonth)) {
                detailFragment.updateData(currentMonth, currentType);
            }
        }
    }
}
