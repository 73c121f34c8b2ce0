/*
 * Shows a vertically paged, full-screen list of short videos and keeps each page's praise,
 * collect, share, follow and comment state in step with the server and with other screens.
 * initBundle reads the list and paging arguments, initWidget binds views, and initData builds the
 * presenter and adapter, registers for EventBus, then either shows a handed-in list or calls
 * onRefresh. requestData picks a presenter call from shortVideoType, and results come back through
 * the handle* callbacks. Page changes go through PageChangeListener into playVideoAt, which asks
 * requestContentDetails for details and bind data cached in detailMap and bindDataMap. State
 * changes are posted as PaiPraiseStateEvent stamped with activityFlag, so this instance skips its
 * own events.
 */
package com.dravator.basic.main.shortvideo;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import density.DensityUtils;
import util.PlayRecordManager;
import util.TextFormatUtils;
import util.ToastUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.core.holder.DgTdLiveVideoHolder;
import com.dravator.basic.core.holder.MediaVerticalVideoHolder;
import com.dravator.basic.core.holder.NewsCardHolderBase;
import com.dravator.basic.core.holder.NormalVerticalVideoHolder;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.events.PaiCollectEvent;
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent;
import com.dravator.basic.dao.model.events.ShortVideoResultUpdateEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.main.NewsShortVideoFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.NewsShortVideoFragmentWrapper;
import com.dravator.basic.main.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import videolist.ShortVideoAdapter;

import track.ContentTrackEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playback.PlayerHelper;

import statistics.LeaderStatistics;

import ok.AppAgentUtils;
import ok.AppModeChecker;
import appsupport.ShortVideoReporter;

import track.ContentTracker;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.ThreadMode;

import user.UserManager;

import event.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import qj.VideoPlayerManager;

import common.ActionTracker;
import common.FollowTracker;
import helper.NewsJumpHelper;
import common.NewsListCache;
import ti.ShareManager;
import ti.StatusBarHelper;

/**
 * Full-screen vertical short-video pager. It holds one page per NewsItemBean, pages through a
 * RefreshLayout, and receives presenter results through NewsShortVideoFragmentWrapper.View.
 * Only one page's player is started at a time, from playVideoAt.
 */
@Route(path = "/main/ShortVideoListFragment")
public class ShortVideoListFragment extends BaseFragment implements OnRefreshLoadMoreListener, NewsShortVideoFragmentWrapper.View {
    /**
     * Page index for the next request. onRefresh resets it to the first page (0 when
     * shortVideoType is 3, else 1) and onLoadMore increments it
     * before requesting. initBundle starts it at 0 when shortVideoType is 3.
     */
    public int pageNum = 1;
    /**
     * Rows asked for per request. initBundle reads it from "pageSize" and falls back to 10 when
     * the argument is missing or not positive.
     */
    public int pageSize = 10;
    /**
     * True while the pending request replaces the list (set by onRefresh) and false while it
     * appends (set by onLoadMore). handleNewsListResult and finishRefreshLayout branch on it.
     */
    public boolean isRefresh = true;
    public RefreshLayout refreshLayout;
    /**
     * Created by createAdapter during initData. Most handlers dereference it without a check, so
     * they rely on initData having run first.
     */
    public ShortVideoAdapter adapter;
    /**
     * Page to open first, read from "mPosition". onPraise overwrites it with the praised page, and
     * onInitialPageReady plays the page it names.
     */
    public int position;
    /**
     * Created in initData and set to null in onDestroy. requestContentDetails checks for null, so
     * detail requests stop once the fragment is destroyed.
     */
    public NewsShortVideoFragmentWrapper.Presenter presenter;
    /**
     * This instance's hashCode. dispatchState stamps it on every PaiPraiseStateEvent this fragment
     * posts, and changeItemState drops events that carry it, so a change made here isn't applied
     * twice.
     */
    public int activityFlag;
    /**
     * When true, the next onResume skips resuming playback once and then clears the flag.
     * onOpenMedia sets it before leaving for a media detail and clears it again when it decides
     * not to open one.
     */
    public boolean skipResume = false;
    /**
     * Start time in milliseconds for each page index. A page gets an entry when it is entered, and
     * trackPlayTime removes the entry once it has recorded that page's play.
     */
    public Map<Integer, Long> playStartTimes = new HashMap<>();
    /**
     * Set only through noMoreData. finishRefreshLayout uses it to pick the no-more-data finish,
     * and loadMoreIfNeeded won't request another page while it is true.
     */
    public boolean hasNoMoreData = false;
    /**
     * Channel used for list requests and copied into share info. When it is non-empty and
     * shortVideoType isn't 2, initData turns on pull-to-refresh and load-more.
     */
    public String channelId, channelName;

    /**
     * Read from the bundle and handed to the ShortVideoAdapter constructor.
     */
    public boolean showChannelHomeBtn;// 是否显示频道首页按钮
    /**
     * Keys are item ids. requestContentDetails puts a null placeholder before requesting, so
     * containsKey blocks a second request for the same page. onRefresh and a pause longer than one
     * minute clear it, which lets details be fetched again.
     */
    public HashMap<String, Object> detailMap; // 视频详情缓存
    /**
     * Filled by handleShortVideoBindDataResult under the result's id and handed to the adapter.
     * requestContentDetails checks it before asking for bind data, and onRefresh clears it.
     */
    public HashMap<String, Object> bindDataMap; // 视频绑定数据缓存
    /**
     * onPause sets it from the player's state. playVideoAt also sets it when a page should start
     * while the fragment isn't resumed or visible, so that the following onResume starts that
     * page.
     */
    public boolean wasPlayingOnPause = false; // 用于记录onPause时视频是否在播放
    /**
     * onResume measures the pause against this value. Because it starts at 0, the difference on
     * the first onResume is far above one minute, so the current page's details are requested then
     * as well.
     */
    public long lastPauseTime = 0; // 记录上次 onPause 的时间戳




    /**
     * Picks the data source in requestData. 1, 3, 4 and 5 (with a channel) each use their own
     * request, 2 never requests, and any other value falls back to the channel list when channelId
     * is set. Type 3 also pages from 0, and type 1 sets the title.
     */
    public int shortVideoType;
    /**
     * Read as a Parcelable from the bundle. Only the type 5 branch of requestData uses it.
     */
    public ChannelBean channel;
    /**
     * Play-report subscriptions from ShortVideoReporter.startPlayReport, keyed by page index.
     * trackContentView creates the map on first use, adds an entry when a page is entered and
     * disposes that entry when the page is left.
     */
    public HashMap<Integer, Disposable> disposables;
    /**
     * 样式卡片 id
     */
    public String styleCardId;

    /**
     * These static helpers let the anonymous listeners and PageChangeListener reach the fragment
     * through an explicit instance argument. Each one only reads a field, writes a field or
     * forwards to an instance method.
     */
    public static NewsShortVideoFragmentWrapper.Presenter getPresenter(ShortVideoListFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Returns the value it stored, so a caller can write and use the new position in one step.
     */
    public static int setPosition(ShortVideoListFragment fragment, int position) {
        fragment.position = position;
        return position;
    }

    public static void notifyResultUpdate(ShortVideoListFragment fragment) {
        fragment.postShortVideoResultUpdate();
    }

    public static void shareAt(ShortVideoListFragment fragment, int position) {
        fragment.share(position);
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setSkipResume(ShortVideoListFragment fragment, boolean skipResume) {
        fragment.skipResume = skipResume;
        return skipResume;
    }

    public static int getActivityFlag(ShortVideoListFragment fragment) {
        return fragment.activityFlag;
    }

    /**
     * Used by the share result listener to broadcast a new share count under this fragment's
     * activityFlag.
     */
    public static void dispatchPraiseState(ShortVideoListFragment fragment, PaiPraiseStateEvent event) {
        fragment.dispatchState(event);
    }

    public static void trackContentView(ShortVideoListFragment fragment, int position, boolean enter) {
        fragment.trackContentView(position, enter);
    }

    /**
     * Returns null after unregisterPageCallback has run. The delayed task in onPageSelected checks
     * this so it does no work after onDestroy.
     */
    public static ViewPager2.OnPageChangeCallback getPageCallback(ShortVideoListFragment fragment) {
        return fragment.pageChangeCallback;
    }

    public static void trackPlayTime(ShortVideoListFragment fragment, int position, boolean enter) {
        fragment.trackPlayTime(position, enter);
    }

    /**
     * Looks views up in the root view passed in by initWidget. The close view may be absent from
     * the layout, so its listener is attached only when it is found. The share and back views are
     * used without a null check.
     */
    private void bindViews(View v) {
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refresh_layout);
        viewPager = v.findViewById(R.id.view_pager);
        topLayout = v.findViewById(R.id.fl_top);
        titleView = v.findViewById(R.id.tv_title);
        emptyLayout = v.findViewById(R.id.empty_view);
        logoLayout = v.findViewById(R.id.fl_logo);
        closeView = v.findViewById(R.id.iv_close);
        shareView = v.findViewById(R.id.iv_share);
        backView = v.findViewById(R.id.ic_back);
        // The share, back and close views all route their clicks through onClick, which tells them
        // apart by view id.
        shareView.setOnClickListener(view -> onClick(view));
        backView.setOnClickListener(view -> onClick(view));
        if (closeView != null) {
            closeView.setOnClickListener(view -> onClick(view));
        }
    }

    /**
     * Sends a praise change both ways: dispatchState posts it for other screens, and handleState
     * applies it to this fragment's matching item and its bound holder.
     */
    private void postPraiseState(String id, int isPraise, int praiseCount) {
        PaiPraiseStateEvent event = new PaiPraiseStateEvent();
        event.setId(id);
        event.setIsPraise(isPraise);
        event.setPraiseCount(praiseCount);
        dispatchState(event);
        handleState(event);
    }

    /**
     * Arguments set here are read by initBundle once the fragment is created.
     */
    public static ShortVideoListFragment newInstance(Bundle bundle) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Share acts on the page currently shown. Back and close both finish the host activity.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_share) {
            share(viewPager.getCurrentItem());
        } else if (id == R.id.ic_back || id == R.id.iv_close) {
            activity.finish();
        }
    }


    /**
     * Records entry to or exit from the page at position with LeaderStatistics, ActionTracker,
     * ShortVideoReporter and ContentTracker. On entry it also starts a play report held in
     * disposables, and on exit it disposes that report. When getItemOrNull finds no item at
     * position, nothing is reported.
     */
    public final void trackContentView(int position, boolean enter) {
        NewsItemBean item = adapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        LeaderStatistics.getInstance().trackView(enter, item.getId(), item.getTitle(), item.getUrl(), item.getChannelId(), item.getChannelName());
        // The same key set is sent to ActionTracker for both entry and exit. Content type is
        // turned into text by string concatenation.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("title", item.getTitle());
        map.put("url", item.getUrl());
        map.put("channel_name", item.getChannelName());
        map.put("channel_id", item.getChannelId());
        map.put("content_type", item.getContentType() + "");
        if (enter) {
            // 埋点
            ShortVideoReporter.reportEnter(item.getId());
            ActionTracker.getInstance().onViewStart(map);
        } else {
            // 埋点
            ShortVideoReporter.reportExit(item.getId());
            ActionTracker.getInstance().onViewEnd(map);
        }
        // Created on first use rather than in initData, because trackContentView can run from
        // lifecycle callbacks.
        if (disposables == null) {
            disposables = new HashMap<>();
        }
        // The subscription is stored under the page index, so the exit call for the same index
        // finds and disposes it. The page name is set before the content view starts.
        if (enter) {
            Disposable disposable = ShortVideoReporter.startPlayReport(context, item.getId(), item.getPlayUrl());
            disposables.put(position, disposable);
            ContentTracker.getInstance().setPageName("NewsView");
            ContentTrackEntity entity = new ContentTrackEntity();
            entity.setContentId(item.getContentId());
            entity.setTitle(item.getTitle());
            entity.setUrl(item.getUrl());
            entity.setPublishTime(item.getPublishTime());
            entity.setChannelId(item.getChannelId());
            entity.setCoverImg(item.getMCoverImg_s());
            ContentTracker.getInstance().onViewStart(entity);
            ShortVideoReporter.reportContentView(item.getContentId());
            ShortVideoReporter.reportView(item.getId());
        } else {
            // Only a live subscription is disposed. The map entry stays until that index is
            // entered again and replaced.
            Disposable disposable = disposables.get(position);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            ContentTrackEntity entity = new ContentTrackEntity();
            entity.setContentId(item.getContentId());
            entity.setTitle(item.getTitle());
            entity.setUrl(item.getUrl());
            entity.setPublishTime(item.getPublishTime());
            entity.setChannelId(item.getChannelId());
            entity.setCoverImg(item.getMCoverImg_s());
            ContentTracker.getInstance().onViewEnd(entity);
        }
    }

    /**
     * Runs only while PlayRecordManager is enabled. On entry it stamps the current time under
     * currentPosition. On exit it reads currentPosition - 1, so callers pass the index of the page
     * left plus one. Example: moving from page 2 to page 3, onPageSelected calls trackPlayTime(3,
     * false), which records page 2's URL with its start time, then trackPlayTime(3, true) stamps
     * page 3.
     */
    public final void trackPlayTime(int currentPosition, boolean enter) {
        if (PlayRecordManager.getInstance().isEnabled()) {
            if (enter) {
                long current = System.currentTimeMillis();
                playStartTimes.put(currentPosition, current);
            } else {
                // Only a page that was stamped on entry gets recorded. Removing the entry
                // afterwards stops the same play from being recorded twice.
                if (playStartTimes.containsKey(currentPosition - 1)) {
                    long startTime = playStartTimes.get(currentPosition - 1);
                    NewsItemBean item = adapter.getItemOrNull(currentPosition - 1);
                    PlayRecordManager.getInstance().recordPlay(item.getUrl(), startTime);
                    playStartTimes.remove(currentPosition - 1);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_list;
    }

    /**
     * Applies a follow change posted elsewhere to every subscribe item of the same media and
     * rebinds each match. Events that arrive while this fragment's activity is the top activity
     * are ignored. isSubscribe is tested first, so getMediaBean is read only for subscribe items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaFollowHandle(MediaFollowEvent event) {
        if (adapter == null) {
            return;
        }
        if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() == activity) {
            return;
        }
        for (int i = 0; i < adapter.getItems().size(); i++) {
            NewsItemBean item = (NewsItemBean) adapter.getItems().get(i);
            if (NewsItemBean.isSubscribe(item.getContentType()) && TextUtils.equals(event.getMediaId(), item.getMediaBean().getMediaId())) {
                item.getMediaBean().setIsSubScribe(event.getIsSubscribe());
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Skips events stamped with this instance's activityFlag, since dispatchState stamps
     * everything this fragment posts. Other screens' changes go through handleState, after which
     * every page is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeItemState(PaiPraiseStateEvent event) {
        if (activityFlag == event.getActivityFlag()) {
            return;
        }
        handleState(event);
        adapter.notifyDataSetChanged();

    }


    /**
     * Needs viewPager bound and the adapter created, so initData calls it after setAdapter. The
     * page callback is kept in a field so that unregisterPageCallback can remove it in onDestroy.
     */
    public final void bindAdapterListener() {
        pageChangeCallback = new PageChangeListener();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        adapter.setOnItemActionListener(new ShortVideoAdapter.OnItemActionListener() {
            @Override
            public void onPlayerBound(String id, XYVerticalPlayer xyPlayer) {

            }

            // Sets skipResume so that returning from the media detail doesn't resume the paused
            // video. For content type 18 the detail opens only when the cast state is 2 or 5.
            // Otherwise the flag is cleared and nothing opens. Every other type opens the detail
            // directly.
            @Override
            public void onOpenMedia(int position, long id) {
                setSkipResume(ShortVideoListFragment.this, true);
                final NewsItemBean item = (NewsItemBean) adapter.getItems().get(position);
                Map<String, Long> map_temp = new HashMap<>();
                map_temp.put(getActivityFlag(ShortVideoListFragment.this) + ((NewsItemBean) adapter.getItems().get(position)).getId(), id);
                if (item.getContentType() == 18) {
                    MediaBean mediaBean = item.getMediaBean();
                    if (mediaBean.getCastState() != 2 && mediaBean.getCastState() != 5) {
                        setSkipResume(ShortVideoListFragment.this, false);
                        return;
                    }
                    NewsJumpHelper.openMediaDetail(item.getMediaBean());
                } else {
                    NewsJumpHelper.openMediaDetail(item.getMediaBean());
                }
            }

            @Override
            public void onShare(int position) {
                share(position);
            }

            // Toggles praise. isPraise() of 1 sends a cancel and anything else sends an add.
            // Subscribe content goes through the media praise calls with a content id, and other
            // content through news praise with an id. Counts and flags change only when
            // handle*Praise receives the result, but the count and integral events are posted as
            // soon as an add is sent.
            @Override
            public void onPraise(int position) {
                final NewsItemBean item = (NewsItemBean) adapter.getItems().get(position);
                // Stores the praised page in position.
                setPosition(ShortVideoListFragment.this, position);
                if (NewsItemBean.isSubscribe(item.getContentType())) {
                    AddPraiseParams params = new AddPraiseParams();
                    params.setContentId(item.getId());
                    if (item.isPraise() == 1) {
                        getPresenter(ShortVideoListFragment.this).mediaDelPraise(params);
                    } else {
                        getPresenter(ShortVideoListFragment.this).mediaAddPraise(params);
                        EventBusHelper.getDefault().post(new AddCountEvent(item.getId(), 0, 2));
                        EventBusHelper.getDefault().post(new AddIntegralEvent(item.getId(), 0, 2));
                    }
                } else {
                    NewsAddPraiseParams params = new NewsAddPraiseParams();
                    params.setId(item.getId());
                    if (item.isPraise() == 1) {
                        getPresenter(ShortVideoListFragment.this).cancelPraise(params);
                    } else {
                        getPresenter(ShortVideoListFragment.this).addPraise(params);
                        EventBusHelper.getDefault().post(new AddCountEvent(item.getId(), 0, 2));
                        EventBusHelper.getDefault().post(new AddIntegralEvent(item.getId(), 0, 2));
                        ContentTrackEntity entity = new ContentTrackEntity();
                        entity.setContentId(item.getId());
                        entity.setTitle(item.getTitle());
                        entity.setUrl(item.getUrl());
                        entity.setPublishTime(item.getPublishTime());
                        entity.setChannelId(item.getChannelId());
                        entity.setCoverImg(item.getMCoverImg_s());
                        ContentTracker.getInstance().onPraise(entity);
                    }
                }
            }

            // isFastClick drops repeated taps. The route passes shortVideoType 1, the value this
            // fragment's requestData maps to the praised-list request.
            @Override
            public void onOpenPraisedList(int position) {
                if (!NewsJumpHelper.isFastClick()) {
                    ARouter.getInstance().build("/main/AlreadyPraiseVideoActivity").withInt("shortVideoType", 1).navigation();
                }
            }

            // Broadcasts the current list with ShortVideoResultUpdateEvent before releasing every
            // player and running this fragment's back handling.
            @Override
            public void onBack(int position) {
                notifyResultUpdate(ShortVideoListFragment.this);
                VideoPlayerManager.releaseAllVideos();
                onBackPressed();
            }

            // Takes the channel id from the item's article bean, so this action needs an item that
            // has one.
            @Override
            public void onOpenChannelHome(int position) {
                final NewsItemBean item = (NewsItemBean) adapter.getItems().get(position);
                ARouter.getInstance().build("/main/ShortVideoChannelHomeActivity").withString("channelId", item.getArticleBean().getChannelId()).navigation();
            }

            @Override
            public void onProgress(long id, int progress) {
            }

            // Sends only a follow request. When the result arrives, handleFollowMedia marks every
            // item of that media as subscribed.
            @Override
            public void onFollow(int position) {
                final NewsItemBean item = (NewsItemBean) adapter.getItems().get(position);
                FollowMediaParams params = new FollowMediaParams();
                params.mediaId = item.getMediaBean().getMediaId();
                params.userId = UserManager.getInstance().getUserId();
                getPresenter(ShortVideoListFragment.this).requestFollowMedia(params);
                FollowTracker.trackFollow(true, 1, params.mediaId);
            }

            // While a drag inside the page is being tracked, paging is switched off and parents
            // are told not to intercept touches, so the drag doesn't turn the page. stopTracking
            // restores both.
            @Override
            public void startTracking() {
                viewPager.setUserInputEnabled(false);
                viewPager.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void stopTracking() {
                viewPager.setUserInputEnabled(true);
                viewPager.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    /**
     * Finishes whichever indicator the pending request used, chosen by isRefresh. When
     * hasNoMoreData is set it uses the no-more-data variant.
     */
    public void finishRefreshLayout() {
        if (isRefresh) {
            if (hasNoMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (hasNoMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Changes the event it is given, stamping this fragment's flag on it before posting.
     * changeItemState in this instance then ignores the event.
     */
    public final void dispatchState(PaiPraiseStateEvent event) {
        event.setActivityFlag(activityFlag);
        EventBusHelper.getDefault().post(event);
    }

    /**
     * Linear search by item id. When nothing matches it returns a new NewsItemBean instead of
     * null.
     */
    public NewsItemBean getCurrentItemBean(String contentId) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            NewsItemBean item = (NewsItemBean) adapter.getItems().get(i);
            if (TextUtils.equals(contentId, item.getId())) {
                return item;
            }
        }
        return new NewsItemBean();
    }

    /**
     * Returns -1 when no item matches, and callers such as handleMediaDetail and
     * handleNewsDetailResult stop on a negative index.
     */
    private int indexOfItem(String id) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            NewsItemBean item = (NewsItemBean) adapter.getItems().get(i);
            // A media detail may carry its media content's id, which the item's own media bean holds.
            if (TextUtils.equals(id, item.getId()) || (item.getMediaBean() != null && TextUtils.equals(id, item.getMediaBean().getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds a page's player view among the pages ViewPager2 has laid out. Its first child is the
     * internal RecyclerView, and a position with no laid-out view yields null. recyclerViewId is
     * the id of the player view inside the page.
     */
    public XYVerticalPlayer getVideoPlayer(ViewPager2 viewPager2, int position, int recyclerViewId) {
        View recyclerView = viewPager2.getChildAt(0);
        if (recyclerView instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) recyclerView).getLayoutManager();
            if (layoutManager == null) {
                return null;
            }
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView == null) {
                return null;
            }
            RecyclerView.ViewHolder viewHolder = ((RecyclerView) recyclerView).getChildViewHolder(itemView);
            if (viewHolder == null) {
                return null;
            }
            // The generic findViewById result takes the declared return type.
            return viewHolder.itemView.findViewById(recyclerViewId);
        }
        return null;
    }

    /**
     * Unlike postPraiseState it only broadcasts. Its callers set the collect flag on their own
     * bean first.
     */
    public final void postCollectState(String id, int isCollect) {
        PaiPraiseStateEvent event = new PaiPraiseStateEvent();
        event.setId(id);
        event.setIsCollect(isCollect);
        dispatchState(event);
    }

    /**
     * Result of addCollect. Looks up the item by the id it receives and marks its article bean
     * collected, broadcasts the state, then sends collect analytics. Media content goes through
     * handleMediaAddCollect instead.
     */
    @Override
    public void handleAddCollect(NewsCollectBean newsCollectBean, String id) {
        ToastUtils2.show(getString(R.string.coll_success));
        NewsItemBean bean = getCurrentItemBean(id);
        bean.getArticleBean().setIsCollect(1);
        postCollectState(id, 1);
        LeaderStatistics.getInstance().trackCollect(true, bean.getId(), bean.getTitle(), bean.getUrl(), bean.getChannelId(), bean.getChannelName());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("title", bean.getTitle());
        map.put("url", bean.getUrl());
        map.put("channel_id", bean.getChannelId());
        map.put("channel_name", bean.getChannelName());
        map.put("content_type", bean.getContentType() + "");
        ActionTracker.getInstance().onCollect(map);
    }

    /**
     * Finds the first item whose article id equals the request's id, marks it praised, takes the
     * new count from adapter.updatePraiseCount(id, true), then broadcasts and applies that count
     * through postPraiseState and logs the praise. A null result or an empty id changes nothing.
     */
    @Override
    public void handleAddPraise(NewsPraiseBean praiseAllRes, NewsAddPraiseParams newsAddPraiseParams) {
        if (praiseAllRes == null) {
            return;
        }
        final String id = newsAddPraiseParams.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final NewsItemBean item = ((NewsItemBean) adapter.getItems().get(i));
            final NewsArticleBean article = item.getArticleBean();
            if (article != null) {
                final String articleId = article.getId();
                if (articleId.equals(id)) {
                    article.setIsPraise(1);
                    article.setPraiseCount(adapter.updatePraiseCount(id, true));
                    postPraiseState(id, 1, article.getPraiseCount());
                    LeaderStatistics.getInstance().trackPraise(item.getId(), item.getTitle(), item.getUrl(), item.getChannelId(), item.getChannelName());
                    PlayRecordManager.getInstance().recordPraise(item.getUrl());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", item.getId());
                    map.put("title", item.getTitle());
                    map.put("url", item.getUrl());
                    map.put("channel_name", item.getChannelName());
                    map.put("content_type", item.getContentType() + "");
                    ActionTracker.getInstance().onPraise(map);
                    break;
                }
            }
        }


    }

    /**
     * Nothing on this screen uses banners, so the result is dropped.
     */
    @Override
    public void handleBannerResult(NewsContentResult newsContentResult) {

    }

    /**
     * Result of cancelCollect. Clears the article bean's collect flag for the item with the given
     * id, broadcasts it and sends cancel-collect analytics.
     */
    @Override
    public void handleCancelCollect(NewsCollectBean newsCollectBean, String resultValue) {
        ToastUtils2.show(getString(R.string.coll_cancel));
        NewsItemBean bean = getCurrentItemBean(resultValue);
        bean.getArticleBean().setIsCollect(0);
        postCollectState(resultValue, 0);
        LeaderStatistics.getInstance().trackCollect(false, bean.getId(), bean.getTitle(), bean.getUrl(), bean.getChannelId(), bean.getChannelName());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("title", bean.getTitle());
        map.put("url", bean.getUrl());
        map.put("channel_name", bean.getChannelName());
        map.put("content_type", bean.getContentType() + "");
        ActionTracker.getInstance().onCancelCollect(map);
    }

    /**
     * Mirror of handleAddPraise: the article's count is taken from updatePraiseCount(id, false),
     * the flag is set to 0 and the state is broadcast. The analytics map is built from the article
     * bean rather than the item.
     */
    @Override
    public void handleCancelPraise(NewsPraiseBean praiseAllRes, NewsAddPraiseParams newsAddPraiseParams) {
        if (praiseAllRes == null) {
            return;
        }
        final String id = newsAddPraiseParams.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final NewsItemBean item = ((NewsItemBean) adapter.getItems().get(i));
            final NewsArticleBean article = item.getArticleBean();
            if (article != null) {
                final String articleId = article.getId();
                if (articleId.equals(id)) {
                    article.setPraiseCount(adapter.updatePraiseCount(id, false));
                    article.setIsPraise(0);
                    postPraiseState(id, 0, article.getPraiseCount());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", article.getId());
                    map.put("title", article.getTitle());
                    map.put("url", article.getUrl());
                    map.put("channel_name", article.getChannelName());
                    map.put("content_type", article.getContentType() + "");
                    ActionTracker.getInstance().onCancelPraise(map);
                    break;
                }
            }
        }
    }

    /**
     * logicClazz is compared with each logic class name, ignoring case. Add- and cancel-praise
     * failures show the server message. A failed list request sets the empty view to error type 4
     * and finishes the refresh or load-more indicator so it stops. Any other failure is ignored.
     */
    @Override
    public void handleError(boolean isLoadMore, String logicClazz, int code, String msg) {
        if (NewsAddPraiseLogic.class.getName().equalsIgnoreCase(logicClazz)) {
            ToastUtils2.show(msg);
        } else if (NewsCancelPraiseLogic.class.getName().equalsIgnoreCase(logicClazz)) {
            ToastUtils2.show(msg);
        } else if (RequestNewsListResultLogic.class.getName()
                .equalsIgnoreCase(logicClazz)) {
            emptyLayout.setErrorType(4);
            finishRefreshLayout();
        }
    }

    /**
     * Marks every item of the followed media as subscribed. For the page on screen, the bound
     * holder (type 1 for subscribe content, 2 otherwise) is updated in place instead of being
     * rebound. Other pages are rebound with notifyItemChanged. An empty media id changes nothing.
     */
    @Override
    public void handleFollowMedia(CommonResponse commonResponse, FollowMediaParams params) {
        if (TextUtils.isEmpty(params.getMediaId())) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final NewsItemBean item = ((NewsItemBean) adapter.getItems().get(i));
            final MediaBean media = item.getMediaBean();
            if (media != null) {
                final String articleId = media.getMediaId();
                if (TextUtils.equals(articleId, params.getMediaId())) {
                    media.setIsSubScribe(1);

                    if (i == viewPager.getCurrentItem()) {
                        if (NewsItemBean.isSubscribe(item.getContentType())) {
                            ((MediaVerticalVideoHolder) adapter.getHolder(1, item.getId())).changeFollowState(true, media.getId());
                        } else {
                            ((NormalVerticalVideoHolder) adapter.getHolder(2, item.getId())).changeFollowState(true, item.getId());
                        }
                    } else {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Besides the state event from postCollectState, a PaiCollectEvent carrying 1 is posted. The
     * media bean of the matched item is the one marked collected.
     */
    @Override
    public void handleMediaAddCollect(CommonResponse commonResponse, String resultValue) {
        EventBusHelper.getDefault().post(new PaiCollectEvent(1, resultValue));
        ToastUtils2.show(getString(R.string.coll_success));
        NewsItemBean bean = getCurrentItemBean(resultValue);
        bean.getMediaBean().setIsCollect(1);
        postCollectState(resultValue, 1);
        LeaderStatistics.getInstance().trackCollect(true, bean.getId(), bean.getTitle(), bean.getUrl(), bean.getChannelId(), bean.getChannelName());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("title", bean.getTitle());
        map.put("url", bean.getUrl());
        map.put("channel_name", bean.getChannelName());
        map.put("content_type", bean.getContentType() + "");
        ActionTracker.getInstance().onCollect(map);
    }


    /**
     * Matches on the media bean's id. The loop continues after a match, so every item with that
     * media id gets the new count and flag.
     */
    @Override
    public void handleMediaAddPraise(NewsPraiseBean praiseBean) {
        if (praiseBean == null) {
            return;
        }
        final String id = praiseBean.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final NewsItemBean item = ((NewsItemBean) adapter.getItems().get(i));
            final MediaBean article = item.getMediaBean();
            if (article != null) {
                final String articleId = article.getId();
                if (articleId.equals(id)) {
                    article.setPraiseCount(adapter.updatePraiseCount(id, true));
                    article.setIsPraise(1);
                    postPraiseState(id, 1, article.getPraiseCount());
                    LeaderStatistics.getInstance().trackPraise(item.getId(), item.getTitle(), item.getUrl(), item.getChannelId(), item.getChannelName());
                    PlayRecordManager.getInstance().recordPraise(item.getUrl());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", item.getId());
                    map.put("title", item.getTitle());
                    map.put("url", item.getUrl());
                    map.put("channel_name", item.getChannelName());
                    map.put("content_type", item.getContentType() + "");
                    ActionTracker.getInstance().onPraise(map);
                }
            }
        }
    }

    /**
     * Mirror of handleMediaAddCollect: it posts PaiCollectEvent with 0, clears the media bean's
     * collect flag and sends cancel-collect analytics.
     */
    @Override
    public void handleMediaDelCollect(CommonResponse commonResponse, String resultValue) {
        EventBusHelper.getDefault().post(new PaiCollectEvent(0, resultValue));
        ToastUtils2.show(getString(R.string.coll_cancel));
        NewsItemBean bean = getCurrentItemBean(resultValue);
        bean.getMediaBean().setIsCollect(0);
        postCollectState(resultValue, 0);
        LeaderStatistics.getInstance().trackCollect(false, bean.getId(), bean.getTitle(), bean.getUrl(), bean.getChannelId(), bean.getChannelName());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("title", bean.getTitle());
        map.put("url", bean.getUrl());
        map.put("channel_name", bean.getChannelName());
        map.put("content_type", bean.getContentType() + "");
        ActionTracker.getInstance().onCancelCollect(map);
    }

    /**
     * Mirror of handleMediaAddPraise with the count lowered through updatePraiseCount(id, false).
     * Like the add path, it updates every matching item.
     */
    @Override
    public void handleMediaDelPraise(NewsPraiseBean praiseBean) {
        if (praiseBean == null) {
            return;
        }
        final String id = praiseBean.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final NewsItemBean item = ((NewsItemBean) adapter.getItems().get(i));
            final MediaBean article = item.getMediaBean();
            if (article != null) {
                final String articleId = article.getId();
                if (articleId.equals(id)) {
                    article.setPraiseCount(adapter.updatePraiseCount(id, false));
                    article.setIsPraise(0);
                    postPraiseState(id, 0, article.getPraiseCount());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", article.getId());
                    map.put("title", article.getTitle());
                    map.put("url", article.getUrl());
                    map.put("channel_name", article.getChannelName());
                    map.put("content_type", article.getContentType() + "");
                    ActionTracker.getInstance().onCancelPraise(map);
                }
            }
        }
    }

    /**
     * The detail is applied to the page that requested it, found by the bean's id, and the cache
     * entry is keyed by that item's id. Playback starts only if that page is still current.
     */
    @Override
    public void handleMediaDetail(final MediaBean mediaBean) {
        if (adapter == null) {
            return;
        }
        // indexOfItem matches either the item's own id or its media bean's id.
        final int currentItem = indexOfItem(mediaBean.getId());
        if (currentItem < 0) {
            return;
        }
        final NewsItemBean item = adapter.getItem(currentItem);
        // The title shown is taken from the long title, after TextFormatUtils formatting.
        mediaBean.setDescription(TextFormatUtils.format(mediaBean.getDescription()));
        mediaBean.setTitle(TextFormatUtils.format(mediaBean.getLongTitle()));
        mediaBean.setMediaName(TextFormatUtils.format(mediaBean.getMediaName()));
        // Replaces the null placeholder that requestContentDetails stored under the same item id.
        detailMap.put(item.getId(), mediaBean);
        // Only an item without a play URL takes the new bean and is rebound here. An item that
        // already has a URL was bound playable without the detail.
        final boolean needPlay = TextUtils.isEmpty(item.getPlayUrl());
        if (needPlay) {
            item.setMediaBean(mediaBean);
            adapter.notifyItemChanged(currentItem);
        }
        // Posted so the rebind above runs first. Playback starts only if the item needed the
        // detail and is still the current page when the task runs.
        viewPager.post(() -> onMediaDetailReady(currentItem, needPlay && currentItem == viewPager.getCurrentItem()));
    }

    /**
     * The detail is cached under the detail's own id, which indexOfItem then uses to find the
     * page. The article bean is filled in place, so a rebound holder shows the new counts.
     */
    @Override
    public void handleNewsDetailResult(NewsDetailResult mNewsDetailResult) {
        if (adapter == null) {
            return;
        }
        final ArticleDetailResult detail = mNewsDetailResult.getArticleDetailResult();
        detailMap.put(detail.getId(), detail);
        final int currentItem = indexOfItem(detail.getId());
        if (currentItem < 0) {
            return;
        }
        final NewsItemBean item = adapter.getItem(currentItem);
        final boolean needPlay = TextUtils.isEmpty(item.getPlayUrl());
        fillArticleDetail(item, item.getArticleBean(), detail);
        if (needPlay) {
            adapter.notifyItemChanged(currentItem);
        }
        // The 100 ms delay lets the rebind from notifyItemChanged happen first. Playback has the
        // same condition as in handleMediaDetail: the page needed the detail and is still current.
        viewPager.postDelayed(() -> onNewsDetailReady(currentItem, needPlay && currentItem == viewPager.getCurrentItem()), 100);
    }

    /**
     * Sets the empty view to 4 first. An empty result on refresh clears the list and shows 23. An
     * empty result on load-more marks no more data and turns load-more off. A non-empty refresh
     * replaces the list, jumps to page 0 without animation and plays it after layout. A non-empty
     * load-more appends. In every case the indicator is finished.
     */
    @Override
    public void handleNewsListResult(NewsContentResult result) {
        emptyLayout.setErrorType(4);
        List<NewsItemBean> list = result.getList();
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyLayout.setErrorType(23);
                }
            } else {
                noMoreData(true);
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (isRefresh) {
                adapter.setList(result.getList());
                viewPager.setCurrentItem(0, false);
                // Posted so page 0's holder is bound before playVideoAt looks it up.
                viewPager.post(() -> playFirstVideo());
            } else {
                adapter.addItems(result.getList());
            }
        }
        finishRefreshLayout();
    }

    /**
     * Attaches the site info to every item from siteId. Content type 13 matches on the media
     * bean's site id and other types on the article bean's site id. Each match is rebound with
     * payload 1. playVideoAt sends this request for paid items.
     */
    @Override
    public void handleOtherSiteInfo(OtherSiteResult result, String siteId) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            NewsItemBean listNewsItem = (NewsItemBean) adapter.getItems().get(i);
            if (listNewsItem.getContentType() == 13) {
                MediaBean mMediaBean = listNewsItem.getMediaBean();
                if (mMediaBean != null) {
                    if (TextUtils.equals(siteId, mMediaBean.getSiteId())) {
                        listNewsItem.setOtherSiteResult(result);
                        adapter.notifyItemChanged(i, 1);
                    }
                }
            } else {
                NewsArticleBean mNewsArticleBean = listNewsItem.getArticleBean();
                if (mNewsArticleBean != null) {
                    if (TextUtils.equals(siteId, mNewsArticleBean.getSiteId())) {
                        listNewsItem.setOtherSiteResult(result);
                        adapter.notifyItemChanged(i, 1);
                    }
                }
            }
        }
    }

    /**
     * Cached under the result's id, but applied to whichever page is current when it arrives
     * rather than to the page found by id. The partial rebind with payload 101 runs 200 ms later
     * through onBindDataReady.
     */
    @Override
    public void handleShortVideoBindDataResult(final ShortVideoBindDataResult result) {
        if (adapter == null) {
            return;
        }
        bindDataMap.put(result.getId(), result);
        final int currentItem = viewPager.getCurrentItem();
        NewsItemBean item = adapter.getItem(currentItem);
        if (TextUtils.isEmpty(item.getPlayUrl())) {
            adapter.notifyItemChanged(currentItem);
        }
        viewPager.postDelayed(() -> onBindDataReady(currentItem), 200);

    }

    /**
     * 改变评论,点赞数
     */
    public void handleState(PaiPraiseStateEvent praiseStateEvent) {
        // For each item with the event's id, a field is applied to the model and its bound holder
        // only when it passes its check: comment and praise counts of 0 or more, share counts
        // above 0. Subscribe items use the media bean and holder type 1, other items the article
        // bean and holder type 2.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            NewsItemBean item = (NewsItemBean) adapter.getItems().get(i);
            if (TextUtils.equals(item.getId(), praiseStateEvent.getId())) {
                if (NewsItemBean.isSubscribe(item.getContentType())) {
                    final MediaBean mediaBean = item.getMediaBean();
                    if (praiseStateEvent.getCommentCount() >= 0) {
                        mediaBean.setCommentCount(praiseStateEvent.getCommentCount());
                        ((MediaVerticalVideoHolder) adapter.getHolder(1, praiseStateEvent.getId())).initComment(praiseStateEvent.getId(), praiseStateEvent.getCommentCount(), mediaBean.getIsComment(), mediaBean.getIsShield());
                    }
                    if (praiseStateEvent.getPraiseCount() >= 0) {
                        mediaBean.setPraiseCount(praiseStateEvent.getPraiseCount());
                        // The praise flag is taken together with the praise count, so an event
                        // that fails the count check leaves the flag untouched.
                        mediaBean.setIsPraise(praiseStateEvent.getIsPraise());
                        ((MediaVerticalVideoHolder) adapter.getHolder(1, praiseStateEvent.getId())).changePraise(mediaBean.getId(), mediaBean.getIsPraise(), praiseStateEvent.getPraiseCount());
                    }
                    if (praiseStateEvent.getShareCount() > 0) {
                        mediaBean.setShareCount(praiseStateEvent.getShareCount());
                        ((MediaVerticalVideoHolder) adapter.getHolder(1, praiseStateEvent.getId())).initShare(praiseStateEvent.getShareCount(), praiseStateEvent.getId());
                    }
                } else {
                    final NewsArticleBean article = item.getArticleBean();
                    if (praiseStateEvent.getCommentCount() >= 0) {
                        article.setCommentCount(praiseStateEvent.getCommentCount());
                        ((NormalVerticalVideoHolder) adapter.getHolder(2, praiseStateEvent.getId())).initComment(praiseStateEvent.getId(), praiseStateEvent.getCommentCount(), article.getIsComment(), article.getIsShield());
                    }
                    if (praiseStateEvent.getPraiseCount() >= 0) {
                        article.setPraiseCount(praiseStateEvent.getPraiseCount());
                        article.setIsPraise(praiseStateEvent.getIsPraise());
                        ((NormalVerticalVideoHolder) adapter.getHolder(2, praiseStateEvent.getId())).changePraise(article.getId(), article.getIsPraise(), praiseStateEvent.getPraiseCount());
                    }
                    if (praiseStateEvent.getShareCount() > 0) {
                        article.setShareCount(praiseStateEvent.getShareCount());
                        ((NormalVerticalVideoHolder) adapter.getHolder(2, praiseStateEvent.getId())).initShare(praiseStateEvent.getShareCount(), praiseStateEvent.getId());
                    }
                }
            }
        }
    }

    /**
     * newsList comes from the shared NewsListCache, not from the bundle. Example: with no
     * "pageSize" argument the value is 0 and becomes 10. With shortVideoType 3, pageNum becomes 0
     * whatever "page_num" held.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        newsList = NewsListCache.INSTANCE.getNewsList();
        position = bundle.getInt("mPosition", 0);
        pageNum = bundle.getInt("page_num", pageNum);
        channelId = bundle.getString("channelId");
        channel = bundle.getParcelable("channel");
        channelName = bundle.getString("channelName");
        showChannelHomeBtn = bundle.getBoolean("showChannelHomeBtn");
        pageSize = bundle.getInt("pageSize", 0);
        shortVideoType = bundle.getInt("shortVideoType", 0);
        String mStyleCardId = bundle.getString("styleCardId");
        styleCardId = mStyleCardId;
        if (pageSize <= 0) {
            pageSize = 10;
        }
        if (shortVideoType == 3) {
            pageNum = 0;
        }
    }

    /**
     * Uses viewPager and refreshLayout, so bindViews in initWidget must already have run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activityFlag = this.hashCode();
        // Both caches must exist before createAdapter hands them to the adapter and before
        // onRefresh clears them.
        detailMap = new HashMap<>();
        bindDataMap = new HashMap<>();

        presenter = new NewsShortVideoFragmentPresenter(context, this);
        // Registered here for changeItemState and MediaFollowHandle, and unregistered in
        // onDestroy.
        EventBusHelper.getDefault().register(this);

        viewPager.setAdapter(createAdapter());


        // A handed-in list is shown at the given page. Playback, along with the offscreen limit,
        // waits until after layout through onInitialPageReady.
        if (newsList != null && !newsList.isEmpty()) {
            adapter.addItems(newsList);
            viewPager.setCurrentItem(position, false);
            viewPager.post(() -> onInitialPageReady());
        } else {
            // Handed no list (the main tab, a channel's home, the praised list): its first page.
            onRefresh(refreshLayout);
        }
        // Type 2 keeps both gestures in whatever state the layout starts with.
        if (!TextUtils.isEmpty(channelId)) {
            if (shortVideoType != 2) {
                // 拖拽刷新
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Page callbacks are registered only after the list and current item are set.
        bindAdapterListener();
        // When the opening page is within 3 of pageSize, the next page is requested at once.
        // Example: pageSize 10 and position 8 give 2 < 3, so loadMoreIfNeeded raises pageNum and
        // requests. The check uses pageSize, not the length of the list.
        if (pageSize - position < 3) {
            loadMoreIfNeeded();

        }
    }

    /**
     * Binds views, applies the logo style, hooks refresh callbacks, switches paging to vertical
     * and pads the top bar for the status bar.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        bindViews(mRootView);
        adjustLogoLayout();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        StatusBarHelper.fitStatusBar(context, topLayout);
        if (shortVideoType == 1) {
            titleView.setText(R.string.alreadyPraise);
        }
        // The bounds check on position comes first, so an out-of-range "mPosition" skips the icon.
        // The icon is shown when the opening item's getEedsBox() returns 1.
        if (newsList != null && position >= 0 && position < newsList.size() && newsList.get(position).getEedsBox() == 1) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_ztc), null, null, null);
        }
    }

    /**
     * Sharing is offered only for subscribe content whose media state is 3, or for articles. &&
     * binds tighter than ||, so the state test applies only to the subscribe case. The share
     * listener is installed before the share sheet opens, and the collect listener right after it.
     */
    public final void share(int position) {
        final NewsItemBean item = (NewsItemBean) adapter.getItems().get(position);
        // 预约 预告 视频声音图文的状态为 正在直播的时候才有分享
        if (NewsItemBean.isSubscribe(item.getContentType()) && item.getMediaBean().getState() == 3 || item.isArticle()) {
            ShareInfo mShareInfo;
            if (NewsItemBean.isSubscribe(item.getContentType())) {
                mShareInfo = ShareInfo.getShareInfo(item.getMediaBean());
            } else {
                mShareInfo = ShareInfo.getShareInfo(item.getArticleBean());
            }
            // The share info carries this fragment's channel rather than the item's own channel.
            mShareInfo.setmListPattern(8);
            mShareInfo.setChannelId(channelId);
            mShareInfo.setChannelName(channelName);
            ShareManager.getInstance().setShareListener(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                // A finished share adds one to the bean's share count, broadcasts it under this
                // fragment's flag and applies it here. Example: a count of 4 becomes 5, and
                // handleState takes it because it is above 0.
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    int newShareCount = 0;
                    if (NewsItemBean.isSubscribe(item.getContentType())) {
                        final MediaBean mediaBean = item.getMediaBean();
                        newShareCount = mediaBean.getShareCount() + 1;
                        mediaBean.setShareCount(newShareCount);
                    } else if (item.isArticle()) {
                        final NewsArticleBean mNewsArticleBean = item.getArticleBean();
                        newShareCount = mNewsArticleBean.getShareCount() + 1;
                        mNewsArticleBean.setShareCount(newShareCount);
                    }
                    PaiPraiseStateEvent event = new PaiPraiseStateEvent();
                    event.setId(item.getId());
                    event.setShareCount(newShareCount);
                    dispatchPraiseState(ShortVideoListFragment.this, event);
                    handleState(event);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
            ShareManager.getInstance().share(activity, mShareInfo, false);
            ShareManager.getInstance().setOnCollectListener(new ShareManager.OnCollectListener() {
                // For subscribe content a tag of 0 adds the collect and any other tag removes it.
                // For other content a tag of 1 cancels and any other tag adds and notifies
                // ContentTracker. Results come back through the handle*Collect callbacks.
                @Override
                public void onCollect(int tag) {
                    if (NewsItemBean.isSubscribe(item.getContentType())) {
                        MediaAddCollectParams params = new MediaAddCollectParams();
                        params.setContentId(item.getId());
                        params.setMediaId(item.getMediaBean().getMediaId());
                        params.setUserId(UserManager.getInstance().getUserId());
                        if (tag == 0) {
                            getPresenter(ShortVideoListFragment.this).mediaAddCollect(params);
                        } else {
                            getPresenter(ShortVideoListFragment.this).mediaDelCollect(params);
                        }
                    } else {
                        if (tag == 1) {
                            CancelCollectParams cancelParams = new CancelCollectParams();
                            cancelParams.setContentIds(item.getId());
                            getPresenter(ShortVideoListFragment.this).cancelCollect(cancelParams);
                        } else {
                            AddCollectParams params = new AddCollectParams();
                            params.setContentId(item.getId());
                            getPresenter(ShortVideoListFragment.this).addCollect(params);
                            ContentTrackEntity entity = new ContentTrackEntity();
                            entity.setContentId(item.getId());
                            entity.setTitle(item.getTitle());
                            entity.setUrl(item.getUrl());
                            entity.setPublishTime(item.getPublishTime());
                            entity.setChannelId(item.getChannelId());
                            entity.setCoverImg(item.getMCoverImg_s());
                            ContentTracker.getInstance().onCollect(entity);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * View references set in bindViews.
     */
    public ViewPager2 viewPager;
    public FrameLayout topLayout;
    public TextView titleView;
    public FrameLayout logoLayout;
    public View closeView;
    public View shareView;
    public View backView;
    public EmptyLayout emptyLayout;
    /**
     * List handed over through NewsListCache. initData shows it, and requestData for type 3 sends
     * its first item's id as the content id.
     */
    public List<NewsItemBean> newsList;

    /**
     * Also stores the adapter in the field, so it must run before anything reads adapter. Both
     * cache maps are shared with the adapter by reference.
     */
    public ShortVideoAdapter createAdapter() {
        adapter = new ShortVideoAdapter(context, detailMap, bindDataMap, showChannelHomeBtn, showChannelHomeBtn);
        return adapter;
    }

    /**
     * Sends one request for pageNum and pageSize, chosen by shortVideoType. Type 5 without a
     * channel falls through to the channel-list branch. Nothing is sent for type 2, or when no
     * branch matches and channelId is empty.
     */
    public void requestData() {
        if (shortVideoType == 2) {
            return;
        } else if (shortVideoType == 1) {
            AlreadyPraiseVideoListParams params = new AlreadyPraiseVideoListParams();
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            presenter.requestAlreadyPraise(params);
        } else if (shortVideoType == 4) {
            final StyleCardContentsParams params = new StyleCardContentsParams();
            params.setChannelId(channelId);
            params.setStyleCardId(styleCardId);
            params.setStyleCardType(3);
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            presenter.requestStyleCardContents(params);
        } else if (shortVideoType == 3) {
            RecommendVideoListParam mRecommendVideoListParam = new RecommendVideoListParam();
            // Empty when no list was handed in.
            String contentId = "";
            if (newsList != null && !newsList.isEmpty()) {
                contentId = newsList.get(0).getId();
            }
            mRecommendVideoListParam.setChannelId(channelId);
            mRecommendVideoListParam.setContentId(contentId);
            mRecommendVideoListParam.setPageNum(pageNum);
            mRecommendVideoListParam.setPageSize(pageSize);
            presenter.requestRecommendVideoList(mRecommendVideoListParam);
        } else if (shortVideoType == 5 && channel != null) {
            GetNewsBySiteCodeParams params = new GetNewsBySiteCodeParams();
            params.setChannelCode(channel.getOtherChannel());
            params.setSiteCode(channel.getOtherSite());
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            params.setCurrentTimeMillis(System.currentTimeMillis());
            presenter.requestShareNewsListResult(params);
        } else if (!TextUtils.isEmpty(channelId)) {
            NewsContentListParams params = new NewsContentListParams();
            params.setChannelId(channelId);
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            presenter.requestNewsListResult(params);
        }
    }

    /**
     * In logo style, share and back are hidden, and the logo and close views sit below the status
     * bar at its height plus 10 dp. The logo gets a 20 dp rounded background. Outside logo style
     * nothing changes.
     */
    public final void adjustLogoLayout() {
        if (AppModeChecker.isLogoStyle()) {
            shareView.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
            logoLayout.setVisibility(View.VISIBLE);
            int topMargin = StatusBarHelper.getHeight(context) + DensityUtils.dp2px(context, 10);
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeView.getLayoutParams();
                params.topMargin = topMargin;
                closeView.setLayoutParams(params);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoLayout.getLayoutParams();
            params.topMargin = topMargin;
            logoLayout.setLayoutParams(params);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 20));
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.white_p15));
            logoLayout.setBackground(gradientDrawable);
        }
    }

    /**
     * Payload 100 asks the adapter for a partial rebind of that page rather than a full one.
     */
    public final void onMediaDetailReady(int currentItem, boolean needPlay) {
        adapter.notifyItemChanged(currentItem, 100);
        if (needPlay) {
            playVideoAt(currentItem);
        }
    }

    public void noMoreData(boolean hasNomoreData) {
        this.hasNoMoreData = hasNomoreData;
    }

    /**
     * Same steps as onMediaDetailReady.
     */
    public final void onNewsDetailReady(int currentItem, boolean needPlay) {
        adapter.notifyItemChanged(currentItem, 100);
        if (needPlay) {
            playVideoAt(currentItem);
        }
    }

    /**
     * Leaving full-screen playback takes the back press first.
     */
    @Override
    public boolean onBackPressed() {
        if (VideoPlayerManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The page callback is removed first, so pending delayed page tasks do nothing. Players are
     * released only when the global play tag equals the tag of this fragment's current page and
     * PlayerHelper doesn't ask to keep the player. The presenter is destroyed and set to null
     * before EventBus is unregistered.
     */
    @Override
    public void onDestroy() {
        unregisterPageCallback();
        // 在离开 Fragment 时释放播放器
        if (adapter != null && viewPager != null) {
            List<NewsItemBean> data = adapter.getData();
            if (data != null && !data.isEmpty()) {
                int currentItem = viewPager.getCurrentItem();
                if (currentItem >= 0 && currentItem < data.size()) {
                    NewsItemBean item = data.get(currentItem);
                    if (item != null) {
                        // The play tag is the adapter's hashCode followed by the item id. Example:
                        // hash 123 and id "a9" give "123a9".
                        String playTagId = adapter.hashCode() + item.getId();
                        if (!PlayerHelper.shouldKeepPlayer() && TextUtils.equals(VideoPlayerManager.instance().getPlayTag(), playTagId)) {
                            VideoPlayerManager.releaseAllVideos();
                        }
                    }
                }
            }
        }

        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears the no-more flag, switches to append mode and asks for the next page. Example:
     * pageNum 1 becomes 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = false;
        pageNum++;
        requestData();
    }

    /**
     * The stored time drives the one-minute check in onResume. When no player is laid out,
     * wasPlayingOnPause keeps its previous value, so a flag set by playVideoAt survives.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 记录暂停时间
        lastPauseTime = System.currentTimeMillis();
        GSYVideoView player = getVideoPlayer(viewPager, viewPager.getCurrentItem(), R.id.video_view);
        if (player != null) {
            // 只有在播放中且不是暂停状态时，才认为之前是真正播放中
            wasPlayingOnPause = player.isInPlayingState() && player.getCurrentState() != GSYVideoView.CURRENT_STATE_PAUSE;
        }
        if (wasPlayingOnPause) {
            VideoPlayerManager.onPause();
        }
    }

    /**
     * Resets to the first page (0 for type 3, otherwise 1) and clears both caches so details and
     * bind data are fetched again. initData calls it once the maps exist.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = true;
        pageNum = shortVideoType == 3 ? 0 : 1;
        detailMap.clear();
        bindDataMap.clear();
        requestData();
    }

    /**
     * After a pause longer than 60000 ms the detail cache is cleared and the current page's
     * details are requested again. skipResume then cancels one resume. Otherwise a player that was
     * playing at pause resumes when its state is 5, and any other state is started through its
     * start button.
     */
    @Override
    public void onResume() {
        super.onResume();
        int currentItem = viewPager.getCurrentItem();

        // 如果 onPause 时间超过1分钟，则认为需要刷新数据
        long pauseDuration = System.currentTimeMillis() - lastPauseTime;

        // 只有超过1分钟时，才认为需要刷新数据，读取详情
        if (pauseDuration > 60000) {
            // 更新 lastPauseTime，避免重复刷新（直到下次 pause）
            lastPauseTime = System.currentTimeMillis();

            // 清空详情缓存，触发数据刷新
            if (detailMap != null) {
                detailMap.clear();
            }

            // 刷新当前视频的详情数据
            if (currentItem >= 0 && !adapter.getData().isEmpty()) {
                NewsItemBean item = adapter.getData().get(currentItem);
                requestContentDetails(item.getContentId(), item.getId(), item.getContentType());
            }
        }
        if (skipResume) {
            skipResume = false;
        } else {
            // 只有在 onPause 时视频在播放，才恢复播放
            if (wasPlayingOnPause) {
                XYVerticalPlayer player = getVideoPlayer(viewPager, currentItem, R.id.video_view);
                if (player != null) {
                    // 暂停状态时继续播放，否则点击开始按钮
                    int currentState = player.getCurrentState();
                    if (currentState == 5) {
                        player.onVideoResume();
                    } else {
                        player.getStartButton().performClick();
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page brought back hidden after a turn loaded its list with nothing laid out, so no
        // video started: the current one starts once the page shown is laid out.
        if (!hidden && getVideoPlayer(viewPager, viewPager.getCurrentItem(), R.id.video_view) == null) {
            OneShotPreDrawListener.add(viewPager, () -> playVideoAt(viewPager.getCurrentItem()));
        }
    }

    /**
     * Marks the current page as entered once loading completes. onStop reports the matching exit.
     */
    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        trackContentView(viewPager.getCurrentItem(), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        trackContentView(viewPager.getCurrentItem(), false);
    }




    /**
     * Used after a refresh has reset the pager to page 0.
     */
    public final void playFirstVideo() {
        playVideoAt(0);
    }




    /**
     * Payload 101 is the partial rebind used for bind data.
     */
    public final void onBindDataReady(int currentItem) {
        adapter.notifyItemChanged(currentItem, 101);
    }

    /**
     * Three pages on each side stay laid out, so their holders and players exist when paging. Then
     * the page handed in through "mPosition" starts.
     */
    public final void onInitialPageReady() {
        viewPager.setOffscreenPageLimit(3);
        playVideoAt(position);
    }


    /**
     * The tag item supplies the ids used to fetch its detail and bind data.
     */
    public final void playTagVideo(NewsItemBean item) {
        requestContentDetails(item.getContentId(), item.getId(), item.getContentType());
    }

    /**
     * Left empty because initData creates the presenter directly.
     */
    @Override
    public void setPresenter(NewsShortVideoFragmentWrapper.Presenter presenter) {
    }

    /**
     * Called last from onPageSelected, after tracking and the current position have been updated,
     * so that subclasses can react to a selection.
     */
    public void onPageSelectedHook(int position) {
    }

    /**
     * Requests the next page unless the last result said there is no more data.
     */
    public void loadMoreIfNeeded() {
        if (!hasNoMoreData) {
            onLoadMore(refreshLayout);
        }
    }

    /**
     * Gets the holder from the adapter by view type and item id, and takes a player only from the
     * three video holder types. The item to play comes from the player's tag. A paid item
     * (payAmount above 0) from another site releases all players and asks for that site's info. A
     * fragment that isn't resumed or visible only sets wasPlayingOnPause. Otherwise the player
     * starts unless it is already playing.
     */
    public void playVideoAt(int position) {
        if (adapter.getData().isEmpty()) {
            return;
        }
        NewsCardHolderBase holder = adapter.getHolder(adapter.getItemViewTypeAt(position), ((NewsItemBean) adapter.getItems().get(position)).getId());
        XYVerticalPlayer videoPlayer = null;
        if (holder instanceof MediaVerticalVideoHolder) {
            videoPlayer = ((MediaVerticalVideoHolder) holder).getVideoPlayer();
        } else if (holder instanceof NormalVerticalVideoHolder) {
            videoPlayer = ((NormalVerticalVideoHolder) holder).getVideoPlayer();
        } else if (holder instanceof DgTdLiveVideoHolder) {
            videoPlayer = ((DgTdLiveVideoHolder) holder).getVideoPlayer();
        }

        if (videoPlayer != null) {
            NewsItemBean tag = (NewsItemBean) videoPlayer.getTag();
            if (tag != null) {
                // 付费逻辑
                if (tag.getPayAmount() > 0 && !tag.fromSameOriginalSite()) {
                    VideoPlayerManager.releaseAllVideos();
                    OtherSiteParams params = new OtherSiteParams();
                    params.setOtherSite(tag.getDetailSiteId());
                    presenter.requestOtherSiteInfo(params);
                } else if (!isResumed() || !isVisible() || !getUserVisibleHint()) {
                    // 当前 Fragment 不可见，标记需要播放，在 onResume 时再触发
                    wasPlayingOnPause = true;
                } else {
                    // 已经在播放中，不需要再次开始播放
                    if (!videoPlayer.isInPlayingState()) {
                        videoPlayer.startPlayLogic();
                    }
                }
                // Any tagged page also gets its details and bind data requested on the next frame,
                // including a paid page that didn't start.
                viewPager.post(() -> playTagVideo(tag));
            }
        }
    }

    /**
     * Carries the adapter's current items so other screens can pick up the list as it stands now.
     */
    public final void postShortVideoResultUpdate() {
        EventBusHelper.getDefault().post(new ShortVideoResultUpdateEvent(adapter.getItems()));
    }

    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Setting the field to null also makes getPageCallback report null, which stops pending
     * delayed tasks.
     */
    public final void unregisterPageCallback() {
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = null;
        }
    }

    /**
     * Reports entry when reporting is enabled. Detail is requested once per item id: a null
     * placeholder goes into detailMap before the request, and nothing is stored when the presenter
     * is gone. Subscribe content requests the media detail with the item and content ids, and
     * other content the news detail with id and type. Bind data is requested by content id only in
     * app modes that need it.
     */
    public final void requestContentDetails(String contentId, String currentItemId, int contentType) {
        if (AppAgentUtils.isReportEnabled()) {
            ShortVideoReporter.reportEnter(currentItemId);
            EventBusHelper.getDefault().post(new AddIntegralEvent(contentId, contentType, 0));
        }
        if (!detailMap.containsKey(currentItemId)) {
            if (presenter != null) {
                detailMap.put(currentItemId, null);
                if (NewsItemBean.isSubscribe(contentType)) {
                    MediaContentDetailParams params = new MediaContentDetailParams();
                    params.setContentId(currentItemId);
                    params.setCId(contentId);
                    presenter.requestMediaDetail(params);
                } else {
                    NewsDetailParams params = new NewsDetailParams();
                    params.setId(currentItemId);
                    params.setContentType(contentType);
                    presenter.requestNewsDetailResult(params);
                }
            }
        }
        if (!bindDataMap.containsKey(currentItemId)) {
            if (presenter != null && (AppModeChecker.needsVideoBindData() || AppModeChecker.needsExtraBindData())) {
                ShortVideoParams params = new ShortVideoParams();
                params.setContentId(contentId);
                presenter.requestVideoBindData(params);
            }
        }

    }

    /**
     * Copies the detail's counts onto both the item and its article bean, so either source shows
     * the same numbers. Text fields pass through TextFormatUtils, and the title comes from the
     * long title.
     */
    public final void fillArticleDetail(NewsItemBean newsItemBean, NewsArticleBean article,
                                        ArticleDetailResult detailResult) {
        newsItemBean.setPraiseCount(detailResult.getPraiseCount());
        newsItemBean.setCommentCount(detailResult.getCommentCount());
        newsItemBean.setShareCount(detailResult.getShareCount());
        newsItemBean.setNewsIsPraise(detailResult.getIsPraise());
        article.setIsPraise(detailResult.getIsPraise());
        article.setPraiseCount(detailResult.getPraiseCount());
        article.setCommentCount(detailResult.getCommentCount());
        article.setIsComment(detailResult.getIsComment());
        article.setIsShield(detailResult.getIsShield());
        article.setPayAmount(detailResult.getPayAmount());
        article.setMoVideoPath(detailResult.getMoVideoPath());
        article.setLinkType(detailResult.getLinkType());
        article.setUserName(TextFormatUtils.format(detailResult.getUserName()));
        article.setDescription(TextFormatUtils.format(detailResult.getDescription()));
        article.setCoverImg(detailResult.getCoverImg());
        article.setCoverImg_s(detailResult.getMCoverImg_s());
        article.setOpenPraise(detailResult.getOpenPraise());
        article.setCreatetime(detailResult.getCreatetime());
        article.setPublishTime(detailResult.getPublishTime());
        article.setId(detailResult.getId());
        article.setPayAmount(detailResult.getPayAmount());
        article.setTitle(TextFormatUtils.format(detailResult.getLongTitle()));
        article.setShorttitle(detailResult.getShorttitle());
        article.setShareCount(detailResult.getShareCount());
        article.setSharePoster(detailResult.getSharePoster());
        article.setUrl(detailResult.getUrl());
    }

    /**
     * currentPosition is -1 until the first selection, so the first exit calls find no item and no
     * previous play time is recorded.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        public int currentPosition = -1;

        /**
         * Once scrolling settles, the current page gets a partial rebind and playVideoAt. This
         * also happens after a drag that returns to the same page.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE && currentPosition >= 0) {
                adapter.notifyItemChanged(currentPosition, 100);
                playVideoAt(currentPosition);
            }
        }

        /**
         * Reselecting the same page does nothing. Exit and entry tracking run at once. After 100
         * ms the task fetches more when fewer than 3 pages remain and records play times. Example:
         * 10 items at position 8 give 2 < 3, so the next page loads.
         */
        @Override
        public void onPageSelected(final int position) {
            super.onPageSelected(position);
            if (position == currentPosition) {
                return;
            }
            // Captured because currentPosition is updated before the delayed task runs.
            final int previous = currentPosition;
            viewPager.postDelayed(() -> {
                if (getPageCallback(ShortVideoListFragment.this) == null) {
                    return;
                }
                if (adapter.getData().size() - position < 3) {
                    loadMoreIfNeeded();
                }
                if (previous != -1) {
                    // previous + 1 offsets the minus one in trackPlayTime, so the play that is
                    // recorded is previous's.
                    trackPlayTime(ShortVideoListFragment.this, previous + 1, false);
                }
                trackPlayTime(ShortVideoListFragment.this, position, true);
            }, 100);
            // currentPosition still holds the page being left at this point.
            trackContentView(ShortVideoListFragment.this, currentPosition, false);
            trackContentView(ShortVideoListFragment.this, position, true);
            if (AppModeChecker.isExitReportEnabled()) {
                if (adapter.getItemOrNull(currentPosition) != null) {
                    // The exit report reads the item at the previous page, gone after a refresh to fewer items.
                    ShortVideoReporter.reportExit(adapter.getItemOrNull(currentPosition).getId());
                }
            }
            // Updated only after the exit calls, which need the old value.
            currentPosition = position;

            onPageSelectedHook(position);
        }


    }
}
