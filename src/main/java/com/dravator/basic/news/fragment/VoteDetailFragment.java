/*
 * Shows a vote detail page in a web view, gets the vote's metadata through a presenter, and
 * reports page views, stay time and reading time. initWidget binds the views and calls initData.
 * initData loads any argument URL, then requests the details and a timestamp. The detail result
 * supplies the page URL only if none was loaded, and it toggles the share button. The left button
 * finishes the activity directly once web history runs out. Each resume rebuilds the web view's
 * user agent with app and user identification.
 */
package com.dravator.basic.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import bi.ReadTimeRecorder;

import user.UserManager;

import ck.PageTypes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.logic.news.RequestVoteDetailLogic;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.VoteDetailParams;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;
import com.dravator.basic.dao.presenter.news.VoteDetailPresenter;
import com.dravator.basic.dao.wrapper.news.VoteDetailWrapper;
import com.dravator.basic.news.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import statistics.LeaderStatistics;

import ok.AppAgentUtils;
import ok.AppIdHolder;

import ti.PageTracker;
import ti.ProgressDrawableUtils;
import ti.ShareManager;

/**
 * Registered with ARouter under this path, so it can be built by route.
 */
@Route(path = "/news/VoteDetailFragment")
public class VoteDetailFragment extends BaseWebViewFragment implements VoteDetailWrapper.View {

    public ImageButton leftButton, rightButton;

    public View leftButtonView, rightButtonView;

    public EmptyLayout emptyLayout;

    public ProgressBar progressBar;

    /**
     * Null until the first detail response, or after an empty one; the statistics calls in
     * onResume and onDestroy are skipped while it is null.
     */
    public VoteDetailResult result;

    /**
     * Set when the argument URL was loaded, so the detail result's URL does not replace it.
     */
    public boolean urlLoaded;

    public String contentUrl;

    public String contentId;

    /**
     * codeFlag is read from the "code_flag" argument and defaults to 0 when absent; only 0 lets a
     * detail result send a page-view event.
     */
    public int contentType, codeFlag;

    public FrameLayout videoFrame;

    public VoteDetailWrapper.Presenter mPresenter;

    /**
     * Null until onResume first runs with a web view, and never reset, so it holds the first
     * captured agent for the fragment's lifetime.
     */
    private String baseUserAgent;

    @Override
    public int getContentView() {
        return R.layout.fragment_vote_detail;
    }

    /**
     * Must run before initData, which uses emptyLayout; both buttons route their clicks into
     * onToolbarClick.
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

    private void onLeftClick(View view) {
        onToolbarClick(view);
    }

    private void onRightClick(View view) {
        onToolbarClick(view);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        bindViews(contentView);

        webView = contentView.findViewById(R.id.webView);
        // Makes the web view's background transparent so the layout behind it shows while the page
        // loads.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.ic_share_black);

        progressBar.setProgressDrawable(ProgressDrawableUtils.getProgressDrawable(requireContext()));

        initData();
    }

    public void initData() {
        contentId = getArguments().getString("contentId");
        contentType = getArguments().getInt("contentType");
        // "code_flag" defaults to 0 when the caller does not supply it.
        codeFlag = getArguments().getInt("code_flag");
        contentUrl = getArguments().getString("contentUrl");
        // With no argument URL the empty layout shows its placeholder state (2) until a result
        // arrives; otherwise the page loads at once and the layout switches to state 4.
        if (TextUtils.isEmpty(contentUrl)) {
            emptyLayout.setErrorType(2);
        } else {
            webView.loadUrl(contentUrl);
            urlLoaded = true;
            emptyLayout.setErrorType(4);
        }
        // Tapping the empty layout re-sends both presenter requests.
        emptyLayout.setOnLayoutClickListener(view -> requestData());
        requestData();
    }

    /**
     * The left button steps back through web history and finishes the activity when none is left,
     * with no confirmation. The right button shares a ShareInfo built from the current result.
     */
    private void onToolbarClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.left_btn) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getActivity().finish();
            }
        } else if (viewId == R.id.right_btn) {
            ShareInfo shareInfo = ShareInfo.getShareInfo(result);
            ShareManager.getInstance().share(getActivity(), shareInfo, false);
        }
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
        // At progress 60 the bar shows and at 100 it hides; onWebViewPageFinished hides it as
        // well.
        progressBar.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Reuses one presenter across retries, sends the detail request keyed by contentId, then the
     * timestamp request, whose response is ignored.
     */
    public final void requestData() {
        if (mPresenter == null) {
            mPresenter = new VoteDetailPresenter(getContext(), this);
        }
        VoteDetailParams params = new VoteDetailParams();
        params.setVoteId(contentId);
        mPresenter.requestVoteDetailResult(params);
        mPresenter.requestVoteTimeStamp();
    }

    @Override
    public void handleError(boolean hideView, String url, int errorCode, String errorMsg) {
        // Only failures of the detail request, matched by the logic class name passed as url, show
        // the error state.
        if (url.equals(RequestVoteDetailLogic.class.getName())) {
            emptyLayout.showError(9, errorMsg);
        }
    }

    @Override
    public void handleVoteTimeStamp(TimeStampResult result) {

    }

    @Override
    public void handleVoteDetailResult(VoteDetailResult result) {
        this.result = result;
        if (codeFlag == 0) {
            // Runs before the null check, so a null result still sends a page view built from an
            // empty PageInfoBean.
            PageTracker.trackPageView(buildPageInfo());
        }
        if (this.result == null) {
            emptyLayout.setErrorType(1);
            return;
        }
        emptyLayout.setErrorType(4);
        // Keeps a page already loaded from the argument URL.
        if (!urlLoaded) {
            webView.loadUrl(result.getUrl());
        }
        // Only an isShare of exactly 1 shows the share button.
        if (this.result.getIsShare() == 1) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(VoteDetailWrapper.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initWidget has looked up the web view.
        if (webView != null) {
            // Append app and user identification to the web view's user agent
            WebSettings ws = webView.getSettings();
            String newUserAgent;
            String userId;
            // A missing or empty user ID becomes an empty string, so the agent then ends in
            // "userId/" with nothing after it.
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                userId = UserManager.getInstance().getUserId();
            } else {
                userId = "";
            }
            // Appends to the agent captured at the first resume, so the suffix is rebuilt rather
            // than added on top of earlier resumes.
            if (baseUserAgent == null) {
                baseUserAgent = ws.getUserAgentString();
            }
            // With base agent B, app ID A and user U, this gives B followed by the fixed
            // identifier text, then " appId/A userId/U".
            newUserAgent = baseUserAgent + " demoorg MediaConvergenceDemo demoApp appId/"
                    + AppIdHolder.getAppId() + " userId/" + userId;
            ws.setUserAgentString(newUserAgent);
            // The AppAgentUtils agent is appended only when it differs from the fixed identifier
            // text already written. It is added after the string just set, separated by a space.
            if (!TextUtils.equals(AppAgentUtils.getUserAgent(), "demoorg MediaConvergenceDemo demoApp")) {
                ws.setUserAgent(ws.getUserAgentString() + " " + AppAgentUtils.getUserAgent());
            }
        }
        if (result != null) {
            // Reports page entry on every resume once a result exists.
            LeaderStatistics.getInstance().trackPage(true, result.getId(),
                    result.getTitle(), result.getUrl(), null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stay time is measured from the inherited enterTime and is sent even without a result,
        // using an empty bean.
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
