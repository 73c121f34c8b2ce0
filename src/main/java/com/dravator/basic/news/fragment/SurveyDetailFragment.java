/*
 * Shows a survey detail page in a web view, gets the survey's metadata through a presenter, and
 * reports page views, stay time and reading time. initWidget binds the views, builds the exit
 * confirmation dialog and calls initData. initData loads any URL passed in the arguments, then
 * asks the presenter for the survey details and a timestamp. handleSurveyDetailResult stores the
 * result, loads the result's URL only when no argument URL was loaded, and shows the share button
 * when sharing is enabled. Back navigation steps through web history first; at its start it asks
 * the page script whether to confirm before the activity finishes.
 */
package com.dravator.basic.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import bi.ReadTimeRecorder;

import ck.PageTypes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.dravator.basic.common.widget.CommonDialogFragment;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.logic.news.RequestSurveyDetailLogic;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.SurveyDetailParams;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.presenter.news.SurveyDetailPresenter;
import com.dravator.basic.dao.wrapper.news.SurveyDetailWrapper;
import com.dravator.basic.news.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import statistics.LeaderStatistics;

import ti.PageTracker;
import ti.ProgressDrawableUtils;
import ti.ShareManager;

/**
 * Registered with ARouter under this path, so it can be built by route as well as through
 * newInstance.
 */
@Route(path = "/news/SurveyDetailFragment")
public class SurveyDetailFragment extends BaseWebViewFragment implements SurveyDetailWrapper.View {

    /**
     * Bound to the same view IDs as leftButtonView and rightButtonView; these typed references set
     * the icon and visibility, while the others carry the click listeners.
     */
    public ImageButton leftButton, rightButton;

    public View leftButtonView, rightButtonView;

    public EmptyLayout emptyLayout;

    public ProgressBar progressBar;

    /**
     * Null until the first detail response, and null again if a response comes back empty;
     * onResume and onDestroy skip their statistics calls while it is null.
     */
    public SurveyDetailResult result;

    /**
     * Set when initData loaded the argument URL, so a later detail result does not replace that
     * page with its own URL.
     */
    public boolean urlLoaded;

    public String contentUrl;

    public String contentId;

    /**
     * codeFlag is read from the "code_flag" argument, which newInstance never writes, so it is 0
     * unless the caller adds it; only 0 lets a detail result send a page-view event.
     */
    public int contentType, codeFlag;

    /**
     * Shown when the page asks for confirmation before leaving; its left button only dismisses it
     * and its right button finishes the activity.
     */
    public CommonDialogFragment confirmDialog;

    public FrameLayout videoFrame;

    /**
     * Passes an empty URL, so initData shows the placeholder state and the page URL comes later
     * from the detail result.
     */
    public static SurveyDetailFragment newInstance(String id, int type) {
        return newInstance(id, type, "");
    }

    /**
     * Packs the arguments that initData reads back; for example, newInstance("42", 3) stores
     * contentId "42", contentType 3 and an empty contentUrl.
     */
    public static SurveyDetailFragment newInstance(String id, int type, String url) {
        SurveyDetailFragment mSurveyDetailFragment = new SurveyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentId", id);
        bundle.putInt("contentType", type);
        bundle.putString("contentUrl", url);
        mSurveyDetailFragment.setArguments(bundle);
        return mSurveyDetailFragment;
    }

    /**
     * Created lazily in requestData or supplied through setPresenter; destroyed and cleared in
     * onDestroy.
     */
    public SurveyDetailWrapper.Presenter mPresenter;

    @Override
    public int getContentView() {
        return R.layout.fragment_vote_detail;
    }

    /**
     * Must run before initData, which uses emptyLayout, because both buttons route their clicks
     * into onButtonClick.
     */
    private void bindViews(View view) {
        leftButton = view.findViewById(R.id.left_btn);
        rightButton = view.findViewById(R.id.right_btn);
        emptyLayout = view.findViewById(R.id.empty_view);
        progressBar = view.findViewById(R.id.progress_bar);
        videoFrame = view.findViewById(R.id.fl_video);

        leftButtonView = view.findViewById(R.id.left_btn);
        rightButtonView = view.findViewById(R.id.right_btn);
        leftButtonView.setOnClickListener(this::onLeftClick);
        rightButtonView.setOnClickListener(this::onRightClick);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        bindViews(contentView);

        ARouter.getInstance().inject(this);
        webView = contentView.findViewById(R.id.webView);
        // Makes the web view's background fully transparent so the layout behind it shows while
        // the page loads.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.ic_share_black);

        progressBar.setProgressDrawable(ProgressDrawableUtils.getProgressDrawable(requireContext()));

        // The dialog has to exist before a back press or left click can reach checkAlertAndExit.
        initDialog();

        initData();
    }

    public void initData() {
        // Reads back the keys written by newInstance; "code_flag" is not among them, so it
        // defaults to 0.
        contentId = getArguments().getString("contentId");
        contentType = getArguments().getInt("contentType");
        codeFlag = getArguments().getInt("code_flag");
        contentUrl = getArguments().getString("contentUrl");
        // With no argument URL the empty layout stays in its placeholder state (2) until a result
        // arrives; otherwise the page starts loading at once and the layout switches to state 4.
        if (TextUtils.isEmpty(contentUrl)) {
            emptyLayout.setErrorType(2);
        } else {
            webView.loadUrl(contentUrl);
            urlLoaded = true;
            emptyLayout.setErrorType(4);
        }
        // Tapping the empty layout re-sends both presenter requests.
        emptyLayout.setOnLayoutClickListener(this::onRetryClick);
        // The detail request runs even when a URL is already loaded, because the result drives
        // sharing and tracking.
        requestData();
    }

    public final void onLeftClick(View view) {
        onButtonClick(view);
    }

    public final void onRightClick(View view) {
        onButtonClick(view);
    }

    public final void onRetryClick(View view) {
        requestData();
    }

    /**
     * bindDialogButtons is passed as the callback that wires the two buttons of the pop_confirm
     * layout.
     */
    public final void initDialog() {
        confirmDialog = new CommonDialogFragment.Builder()
                .setLayoutId(R.layout.pop_confirm)
                .build(this::bindDialogButtons);
    }

    public final void dismissDialog(View view) {
        confirmDialog.dismiss();
    }

    public final void onCloseClick(View view) {
        getActivity().finish();
    }

    public final void bindDialogButtons(View view) {
        view.findViewById(R.id.tv_left).setOnClickListener(this::dismissDialog);
        view.findViewById(R.id.tv_right).setOnClickListener(this::onCloseClick);
    }

    /**
     * The left button works like back: it steps through web history and, only when none is left,
     * asks the page whether to confirm. The right button shares a ShareInfo built from the current
     * result.
     */
    private void onButtonClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.left_btn) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                checkAlertAndExit();
            }
        } else if (viewId == R.id.right_btn) {
            ShareInfo shareInfo = ShareInfo.getShareInfo(result);
            ShareManager.getInstance().share(getActivity(), shareInfo, false);
        }
    }

    // The page's isAlert() returns "1" when leaving needs a confirmation dialog
    private void checkAlertAndExit() {
        // The script's answer arrives later on this callback, so the caller returns before it is
        // known whether the activity will finish.
        webView.evaluateJavascript("javascript:isAlert()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value.equals("1")) {
                    confirmDialog.showDialog(getChildFragmentManager());
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Stepping back returns true, since the web view has handled it. The exit branch returns true
     * because checkAlertAndExit later finishes the activity or shows the dialog itself, once the
     * script answers.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                checkAlertAndExit();
                return true;
            }
        }
        // Reached only while the web view is not yet set up; then the base class decides.
        return super.onBackPressed();
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        progressBar.setVisibility(View.INVISIBLE);
        // Runs after every finished load, not only the first, passing the page body's current
        // height to App.resize.
        webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");//初始化高度
    }

    @Override
    public void onProgressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100: at 60 the bar shows, at 100 it hides, and
        // onWebViewPageFinished also hides it.
        progressBar.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Reuses one presenter across retries, sends the detail request keyed by contentId, then the
     * timestamp request, whose response handleSurveyTimeStamp ignores.
     */
    private void requestData() {
        if (mPresenter == null) {
            mPresenter = new SurveyDetailPresenter(getContext(), this);
        }
        SurveyDetailParams params = new SurveyDetailParams();
        params.setSurveyId(contentId);
        mPresenter.requestSurveyDetailResult(params);
        mPresenter.requestSurveyTimeStamp();
    }

    @Override
    public void handleError(boolean hideView, String url, int errorCode, String errorMsg) {
        // Only failures of the detail request, identified by the logic class name passed as url,
        // show the error state; other failures leave the screen unchanged.
        if (url.equals(RequestSurveyDetailLogic.class.getName())) {
            emptyLayout.showError(9, errorMsg);
        }
    }

    @Override
    public void handleSurveyTimeStamp(TimeStampResult result) {

    }

    @Override
    public void handleSurveyDetailResult(SurveyDetailResult result) {
        this.result = result;
        if (codeFlag == 0) {
            // Runs before the null check, so a null result still sends a page view, built from an
            // empty PageInfoBean.
            PageTracker.trackPageView(buildPageInfo());
        }
        if (this.result == null) {
            emptyLayout.setErrorType(1);
            return;
        }
        emptyLayout.setErrorType(4);
        // Keeps a page already loaded from the argument URL, so the caller's URL takes precedence
        // over the result's.
        if (!urlLoaded) {
            webView.loadUrl(result.getUrl());
        }
        // Only an isShare of exactly 1 shows the share button; any other value hides it.
        if (this.result.getIsShare() == 1) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(SurveyDetailWrapper.Presenter presenter) {
        // Replaces the presenter; requestData creates its own only while this field is null.
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page entry on every resume once a result exists; before the first result arrives
        // nothing is sent.
        if (result != null) {
            LeaderStatistics.getInstance().trackPage(true, result.getId(),
                    result.getTitle(), result.getUrl(), null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stay time is measured from enterTime, inherited from the base class, and is sent even
        // with no result, using an empty bean.
        PageTracker.trackPageStay(buildPageInfo(), 1.0, enterTime);

        if (result != null) {
            LeaderStatistics.getInstance().trackPage(false, result.getId(),
                    result.getTitle(), result.getUrl(), null, null);
            // Reading time is recorded against the result's URL, not the argument URL.
            ReadTimeRecorder.getInstance().record(result.getUrl(), enterTime);
        }
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    /**
     * Leaves every field unset when result is null; contentType comes from the arguments and the
     * rest from the result.
     */
    private PageInfoBean buildPageInfo() {
        PageInfoBean bean = new PageInfoBean();
        if (result != null) {
            bean.setContentType(contentType);
            bean.setContentId(result.getId());
            bean.setPublishTime(result.getPublishTime());
            bean.setUrl(result.getUrl());
            bean.setTitle(result.getTitle());
            bean.setPageType(PageTypes.DETAIL);
        }
        return bean;
    }
}
