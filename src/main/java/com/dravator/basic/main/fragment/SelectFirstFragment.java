/*
 * Lets the user pick which homepage the app opens with, from two cards in a two-column grid. The
 * chosen grid position is stored as selectFragmentType: 1 for the second card and 0 for any other
 * position. Choosing 1 also loads the homepage config. The isSetting argument decides whether
 * leaving the screen finishes the activity or routes to the main page.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bi.SpHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.others.SelectFragmentBean;
import com.dravator.basic.main.R;
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import ji.RouteNavigationCallback;

import org.greenrobot.eventbus.EventBus;

import ok.AppModeChecker;
import ok.ConfigHelper;

import qk.SelectFragmentAdapter;

public class SelectFirstFragment extends BaseFragment {

    public ImageView backIcon;
    public RecyclerView selectList;
    public TextView confirmButton;
    public TextView subText;

    public int selectType;
    public List<SelectFragmentBean> fragmentBeans;
    public boolean isSetting;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_first_fragment;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        backIcon = (ImageView) rootView.findViewById(R.id.iv_back);
        selectList = (RecyclerView) rootView.findViewById(R.id.rv_select);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        subText = (TextView) rootView.findViewById(R.id.tv_subText);
        // The theme picks the confirm button background; any other theme keeps the layout's own.
        if (AppModeChecker.isGreenTheme()) {
            confirmButton.setBackgroundResource(R.drawable.bg_gradient_radius25);
        } else if (AppModeChecker.isBlueTheme()) {
            confirmButton.setBackgroundResource(R.drawable.pzh_btn_select_first_fragment);
        }
        // Fills fragmentBeans before the adapter below is built from it.
        initData();
        // Arguments must be present, since isSetting is read from them without a null check.
        Bundle arguments = getArguments();
        isSetting = arguments.getBoolean("isSetting", false);
        selectList.setLayoutManager(new GridLayoutManager(context, 2));
        selectList.addItemDecoration(new GridSpacingItemDecoration(2, 12, false));
        SelectFragmentAdapter adapter = new SelectFragmentAdapter(fragmentBeans);
        selectList.setAdapter(adapter);
        // Confirm stores the selection and posts SelectMainPageEvent so listeners can switch the
        // main page, then leaves the screen.
        confirmButton.setOnClickListener(view -> {
            selectType = adapter.getSelectedPosition();
            if (selectType == 1) {
                SpHelper.putInt(getContext(), "selectFragmentType", 1);
                applyHomepageConfig();
            } else {
                SpHelper.putInt(getContext(), "selectFragmentType", 0);
            }
            EventBus.getDefault().post(new SelectMainPageEvent());
            navigateAfterSelect();
        });
        backIcon.setOnClickListener(view -> {
            // From settings, back discards the choice. During first-time selection it still saves
            // the highlighted card, but it posts no event and loads no config.
            if (!isSetting) {
                selectType = adapter.getSelectedPosition();
                if (selectType == 1) {
                    SpHelper.putInt(getContext(), "selectFragmentType", 1);
                } else {
                    SpHelper.putInt(getContext(), "selectFragmentType", 0);
                }
            }
            navigateAfterSelect();
        });
        subText.setText(buildHintText());
        // Runs once on entry, so a stored choice of 1 loads the homepage config even if the user
        // never presses confirm.
        applyHomepageConfig();
    }

    private void initData() {
        fragmentBeans = new ArrayList<>();
        // List order matters: position 0 is the news card and position 1 the service card, and
        // that position is what gets stored as the type.
        fragmentBeans.add(new SelectFragmentBean("icon_select_news.png", R.string.string_news_desc, R.string.string_news_fragment, true));
        fragmentBeans.add(new SelectFragmentBean("icon_select_service.png", R.string.string_service_desc, R.string.string_service_fragment, false));
    }

    public final void navigateAfterSelect() {
        // From settings the activity is simply closed; otherwise the main route is opened.
        if (isSetting) {
            activity.finish();
        } else {
            ARouter.getInstance().build("/main/main").navigation(context, new RouteNavigationCallback(context));
        }
    }

    public final SpannableString buildHintText() {
        SpannableString spannableString = new SpannableString("选择后可以在“我的-设置-默认频道”中进行更改");
        // Green is the default; the theme checks only override it.
        int textColor = getResources().getColor(R.color.green_00cc74);
        if (AppModeChecker.isGreenTheme()) {
            textColor = getResources().getColor(R.color.green_00cc74);
        } else if (AppModeChecker.isBlueTheme()) {
            textColor = getResources().getColor(R.color.blue_4982ff);
        }
        // Offsets 6 to 18 color the quoted settings path, from its opening quote mark through its
        // closing one.
        spannableString.setSpan(new ForegroundColorSpan(textColor), 6, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final void applyHomepageConfig() {
        // Reads the stored type with a default of 0, so nothing is loaded until the service card
        // has been saved.
        if (SpHelper.getInt(getContext(), "selectFragmentType", 0) == 1) {
            ConfigHelper.load("config_homepage", null);
        }
    }
}
