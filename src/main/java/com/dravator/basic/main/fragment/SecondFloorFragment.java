/*
 * Drives a pull-down header that either refreshes the current pager page or opens a full
 * second-floor screen above it. Subclasses supply two background images and the fragment that
 * fills the second floor. initView binds the views, and setupRefreshLayout, run from
 * onLazyLoadResume, wires the header's size, its child content fragment and the listeners that
 * react to drag progress and refresh states. topBgOffset parks the top background so only the
 * header strip shows; it is dropped to zero when the second floor opens and restored when it
 * closes. Event bus messages can close the second floor, or start and stop a refresh, from
 * outside.
 */
package com.dravator.basic.main.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import bi.AppLogger;
import bi.ViewLayoutUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dravator.basic.core.base.Refreshable;
import com.dravator.basic.dao.model.events.BackHomeEvent;
import com.dravator.basic.dao.model.events.TwoLevelRefreshEvent;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.MainActivity;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import ti.StatusBarHelper;

public abstract class SecondFloorFragment extends MainFragment {
    public SmartRefreshLayout smartRefreshLayout;
    public TwoLevelHeader twoLevelHeader;
    public View secondFloorContent;
    public View topBgView;
    public View refreshContainer;
    public View twoLevelContainer;
    public TextView refreshLabel;
    public ImageView refreshIcon;
    public ImageView dropTwoLevelIcon;
    public ImageView logoIcon;
    public ImageView secondBgImage;
    public ImageView secondBottomBgImage;
    public AnimationDrawable refreshAnimation;

    /**
     * Both are set by updateHeaderOffset once the title bar has been measured; topBgOffset is
     * applied again on TwoLevelFinish.
     */
    public int headerHeight;
    public int topBgOffset;

    public int getHeaderBgColor(){
        return ContextCompat.getColor(mContext, R.color.color_24);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_second_floor;
    }

    /**
     * Called from initData with mRootView; each cast requires the view at that id in
     * fragment_main_second_floor to be of that type.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        twoLevelHeader = (TwoLevelHeader) view.findViewById(R.id.srl_header);
        secondFloorContent = view.findViewById(R.id.second_floor_content);
        topBgView = view.findViewById(R.id.rl_top_bg);
        refreshContainer = view.findViewById(R.id.ll_refresh);
        twoLevelContainer = view.findViewById(R.id.ll_two_level);
        refreshLabel = (TextView) view.findViewById(R.id.tv_refresh_label);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_refresh);
        dropTwoLevelIcon = (ImageView) view.findViewById(R.id.iv_drop_two_level);
        logoIcon = (ImageView) view.findViewById(R.id.iv_logo);
        secondBgImage = (ImageView) view.findViewById(R.id.iv_second_bg);
        secondBottomBgImage = (ImageView) view.findViewById(R.id.iv_second_bottom_bg);
    }

    public void setupRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setDragRate(0.8f);
        // The icon's drawable must be an AnimationDrawable or this cast fails; the state listener
        // below starts and stops it.
        refreshAnimation = (AnimationDrawable) refreshIcon.getDrawable();
        //自定义(动态营造)二楼刷新控件的显示区域
        ViewLayoutUtils.observeSize(mTitleBar, (width, height) -> updateHeaderOffset(width, height));

        twoLevelHeader.setEnablePullToCloseTwoLevel(true);

        twoLevelHeader.setBackgroundColor(getHeaderBgColor());

        // Looking the child up first keeps repeated calls from onLazyLoadResume from adding a
        // second content fragment; if createContentFragment returns null, nothing is added.
        Fragment contentFragment = getChildFragmentManager().findFragmentById(R.id.second_floor_content);
        if (contentFragment == null) {
            contentFragment = createContentFragment();
        }
        if (contentFragment != null && !contentFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.second_floor_content, contentFragment).commit();
        }

        dropTwoLevelIcon.setImageResource(R.drawable.ic_dg_arrow_down);
        smartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(@NonNull RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // percent rises from 0 as the header is pulled. At 0.5 the title bar gets alpha
                // 0.5 and the top background 0.5, so one fades out as the other fades in; from 1.0
                // on, the title bar is fully transparent and hidden.
                AppLogger.debug("percent=====" + percent);
                float alpha = 1.0f - Math.min(percent, 1.0f);
                AppLogger.debug("alpha======" + alpha);
                mTitleBar.setAlpha(Math.max(alpha, alpha - 0.3f));
                topBgView.setAlpha(percent);
                if (alpha == 0.f) {
                    mTitleBar.setVisibility(View.INVISIBLE);
                } else {
                    mTitleBar.setVisibility(View.VISIBLE);
                }
                // Near the resting position the title bar is forced fully opaque, so a drag below
                // 0.03 never dims it.
                if(percent<0.03){
                    mTitleBar.setAlpha(1f);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pager index is checked against mFragments before use, and only pages
                // implementing Refreshable are asked to reload.
                if (mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragments.size()) {
                    Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
                    if (fragment instanceof Refreshable) {
                        ((Refreshable) fragment).refresh();
                    }
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // The three pull states share one setup: show the refresh row, hide the
                // second-floor hint, and start the spinner only if it is not already running. Then
                // each sets its own label.
                if (newState == RefreshState.PullDownToRefresh) {
                    refreshContainer.setVisibility(View.VISIBLE);
                    twoLevelContainer.setVisibility(View.GONE);
                    if (!refreshAnimation.isRunning()) {
                        refreshAnimation.start();
                    }
                    refreshLabel.setText("下拉刷新");
                } else if (newState == RefreshState.ReleaseToRefresh) {
                    refreshContainer.setVisibility(View.VISIBLE);
                    twoLevelContainer.setVisibility(View.GONE);
                    if (!refreshAnimation.isRunning()) {
                        refreshAnimation.start();
                    }
                    refreshLabel.setText("松开立即刷新");
                } else if (newState == RefreshState.RefreshReleased) {
                    refreshContainer.setVisibility(View.VISIBLE);
                    twoLevelContainer.setVisibility(View.GONE);
                    if (!refreshAnimation.isRunning()) {
                        refreshAnimation.start();
                    }
                    refreshLabel.setText("正在刷新");
                } else if (newState == RefreshState.RefreshFinish) {
                    // Stops the spinner once the refresh completes; the label is left as it was.
                    if (refreshAnimation.isRunning()) {
                        refreshAnimation.stop();
                    }
                } else if (newState == RefreshState.ReleaseToTwoLevel) {
                    // Dragged far enough to open the second floor: the refresh row is swapped for
                    // the second-floor hint.
                    twoLevelContainer.setVisibility(View.VISIBLE);
                    refreshContainer.setVisibility(View.GONE);
                } else if (newState == RefreshState.TwoLevelReleased) {
                    // Entering the second floor hides the main indicator and switches to light
                    // status bar text. It also restores the content alpha that finishTwoLevel
                    // fades to 0. The host activity must be a MainActivity.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.setMagicIndicatorMainVisibility(View.GONE);
                    secondFloorContent.setAlpha(1.0f);
                    StatusBarHelper.setStatusBarLightText(mainActivity);
                } else if (newState == RefreshState.TwoLevel) {
                    // Fully open: both hint rows and the title bar are hidden.
                    twoLevelContainer.setVisibility(View.GONE);
                    refreshContainer.setVisibility(View.GONE);
                    mTitleBar.setVisibility(View.INVISIBLE);
                } else if (newState == RefreshState.TwoLevelFinish) {
                    // Closing puts the top background back at topBgOffset, undoing the zero margin
                    // set by the two-level listener below. It also restores the indicator, the
                    // title bar and dark status bar text.
                    ViewLayoutUtils.setMargins(topBgView, 0, topBgOffset, 0, 0);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.setMagicIndicatorMainVisibility(View.VISIBLE);
                    mTitleBar.setVisibility(View.VISIBLE);
                    StatusBarHelper.setStatusBarDarkText(mainActivity);
                }
            }
        });


        //打开二楼事件
        twoLevelHeader.setOnTwoLevelListener(refreshLayout -> {
            // Opening shows the whole top background by dropping its negative margin; returning
            // true lets the header go on into the second floor.
            ViewLayoutUtils.setMargins(topBgView, 0, 0, 0, 0);
            ((MainActivity) getActivity()).setMagicIndicatorMainVisibility(View.GONE);
            return true;
        });
    }

    // Places the top background so that only the header area stays visible
    private void updateHeaderOffset(int width, int height) {
        // height is the measured title bar height. setRefreshMargin runs before the fallback
        // below, and only on the first tab.
        headerHeight = height;
        if(currentPosition==0){
            setRefreshMargin(true);
        }
        // A zero measure falls back to 89dp plus the status bar height, so the offset is never
        // computed from an empty header.
        if (headerHeight == 0) {
            headerHeight = SizeUtils.dp2px(89f) + StatusBarHelper.getHeight(mContext);
        }
        // Negative margin pulls the view up. With a header of 300 and SizeUtils.dp2px(400f) giving 1200,
        // topBgOffset is -900.
        topBgOffset = -(SizeUtils.dp2px(400f) - headerHeight);
        ViewLayoutUtils.setMargins(topBgView, 0, topBgOffset, 0, 0);
    }

    /**
     * Returning 0 from either image method keeps the layout's own image.
     */
    public abstract int getSecondBgRes();
    public abstract int getSecondBottomBgRes();
    public abstract Fragment createContentFragment();

    public void finishTwoLevel() {
        // Acts only when the second floor is fully open. The content fades to 0 over 500 ms while
        // the header closes; TwoLevelReleased sets it back to 1 the next time it opens.
        if (smartRefreshLayout.getState() == RefreshState.TwoLevel) {
            secondFloorContent.animate().alpha(0f).setDuration(500);
            twoLevelHeader.finishTwoLevel();
        }
    }

    public RefreshState getRefreshLayoutState(){
        // Returns null until initView has bound the layout.
        if(smartRefreshLayout!=null) {
            return smartRefreshLayout.getState();
        }
        return null;
    }

    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);
        // Pull-down works only on the channel whose index is 0; other tabs can neither refresh nor
        // open the second floor.
        smartRefreshLayout.setEnableRefresh(mChannelList.get(position).getIndex() == 0);
    }

    @Override
    public void initData() {
        super.initData();
        initView(mRootView);
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // A resource id of 0 means the subclass has no image, so the layout's default stays.
        logoIcon.setVisibility(View.GONE);
        if(getSecondBgRes()!=0) {
            secondBgImage.setImageResource(getSecondBgRes());
        }
        if(getSecondBottomBgRes()!=0) {
            secondBottomBgImage.setImageResource(getSecondBottomBgRes());
        }
        // Rewires the header on every lazy resume; each set call replaces the earlier listener.
        setupRefreshLayout();
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwoLevelHideUpdate(BackHomeEvent event){
        finishTwoLevel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwoLevelRefreshUpdate(TwoLevelRefreshEvent event) {
        // Any status other than statusOpenRefresh ends the refresh at once, with no delay.
        if(TwoLevelRefreshEvent.statusOpenRefresh == event.status){
            smartRefreshLayout.autoRefresh();
        }else {
            smartRefreshLayout.finishRefresh(0);
        }

    }

    public void setRefreshMargin(boolean isShow){
        // Returns quietly if the layout is not bound yet; otherwise refresh and the top background
        // are enabled or hidden together.
        if(smartRefreshLayout== null){
            return;
        }
        smartRefreshLayout.setEnableRefresh(isShow);
        topBgView.setVisibility(isShow ? View.VISIBLE:View.GONE);
    }
}
