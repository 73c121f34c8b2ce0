/*
 * Renders one topic block: a title, a "more" link and a RecyclerView whose layout depends on the
 * topic's group type. Type 2 shows the topic's content as a two-column grid of channels, and a tap
 * opens a channel news list. Any other type shows a vertical news card list backed by
 * NewsCardAdapter, whose per-item properties (praise and read counts) are loaded asynchronously
 * after the list is set. A praise tap goes through togglePraise, which records statistics and
 * history and then asks a lazily created presenter to add or cancel the praise. The presenter's
 * praise callbacks feed updatePraiseCount, which edits that item's property in the adapter.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.NewsVisitRecorder;

import kotlin.jvm.functions.Function1;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.ReadCountEvent;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.topic.TopicChannelBean;
import com.dravator.basic.dao.presenter.main.BaseNewsListFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.BaseNewsListFragmentWrapper;
import com.dravator.basic.news.R;

import adapter.GridChannelAdapter;
import adapters.NewsCardAdapter;

import history.HistoryItem;

import historystore.HistoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventBusHelper;

import ok.AppAgentUtils;

import kotlin.Unit;

import statistics.LeaderStatistics;

import helper.EventStatHelper;
import helper.ItemDividerHelper;
import helper.NewsJumpHelper;
import helper.NewsPropertiesHelper;

import user.UserManager;

public class TopicView extends LinearLayout {
    public TextView titleView;
    public TextView moreView;
    public RecyclerView recyclerView;

    public Context context;

    /**
     * Created only in the card-list branch of setTopicBean, so it stays null for grid topics;
     * onReadCountEvent, updatePraiseCount and the properties callback test it before use.
     */
    public NewsCardAdapter adapter;

    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this TopicView itself, so the lookups below
        // search the inflated children added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.topic_view, this, true);
        titleView = view.findViewById(R.id.tv_topic_more_title);
        moreView = view.findViewById(R.id.tv_topic_more);
        recyclerView = view.findViewById(R.id.rv_topic);
        // The logo in the topic header is hidden for every topic.
        view.findViewById(R.id.iv_topic_more_logo).setVisibility(View.GONE);
    }

    /**
     * 频道新闻点击处理
     */
    public final void onChannelNewsClick(final TopicChannelBean topicChannelBean, final int position, Object item, View view) {
        // The item comes from the card adapter, so it is always a NewsItemBean here; missing
        // channel data is filled from the topic so the opened news carries a channel.
        final NewsItemBean itemBean = (NewsItemBean) item;
        String channelId = itemBean.getChannelId();
        String channelName = itemBean.getChannelName();
        // Example: an item with an empty channel id inside topic "t1" is opened with channel id
        // "t1"; a non-empty item channel id is kept.
        if (TextUtils.isEmpty(channelId)) {
            channelId = topicChannelBean.getId();
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = topicChannelBean.getName();
        }
        // Writes back into the adapter's own item, so the filled-in channel stays on it for later
        // taps.
        itemBean.setChannelId(channelId);
        itemBean.setChannelName(channelName);

        NewsJumpHelper.openNews(context, itemBean);
    }


    public void setTopicBean(final TopicChannelBean topic) {
        titleView.setText(topic.getName());
        // Only the value 2 selects the grid; every other value, including 0, falls through to the
        // vertical card list.
        if (topic.getTopicGroupType() == 2) {
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.addItemDecoration(AppAgentUtils.createGridDivider());
            recyclerView.setLayoutManager(layoutManager);

            final GridChannelAdapter gridChannelAdapter = new GridChannelAdapter(context);
            recyclerView.setAdapter(gridChannelAdapter);
            gridChannelAdapter.setOnItemClickListener((position, item, view) -> {
                // Passes the whole grid data plus the tapped position, so the channel list screen
                // receives all channels of the topic and the index of the chosen one.
                final ArrayList channelBeans = (ArrayList) gridChannelAdapter.getData();
                NewsJumpHelper.openChannelNewsList(channelBeans, position, topic.getId(), topic.getName());
            });
            gridChannelAdapter.setData(topic.getContentList());
        } else {
            adapter = new NewsCardAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is disabled for this list, so it does not take part in nested
            // scrolling with its parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(ItemDividerHelper.createDivider(context));
            adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view,
                                          int position) {
                    // getItem is read before the id checks, so the praise and comment branches
                    // both act on the tapped row's bean.
                    NewsItemBean newsItemBean = (NewsItemBean) baseAdapter.getItem(position);
                    int id = view.getId();
                    if (id == com.dravator.basic.core.R.id.follow_btn) {

                    } else if (id == com.dravator.basic.core.R.id.tv_praise
                            || id == com.dravator.basic.core.R.id.praiseLayout) {
                        // Both the praise text and its surrounding layout map to the same toggle;
                        // the comment text and layout both just open the news detail.
                        togglePraise(position, newsItemBean);
                    } else if (id == com.dravator.basic.core.R.id.tv_comment
                            || id == com.dravator.basic.core.R.id.commentLayout) {
                        openNewsDetail(newsItemBean);
                    }

                }
            });
            adapter.setOnItemClickListener((position, item, view) -> {
                onChannelNewsClick(topic, position, item, view);
            });
            // The list is set first, then properties are requested for the same content; when they
            // arrive the callback hands them to the adapter.
            adapter.setList(topic.getContentList());
            fetchNewsProperties(topic.getContentList());
        }


        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsTopicBean newsTopicBean = new NewsTopicBean();
                newsTopicBean.setTitle(topic.getName());
                newsTopicBean.setId(topic.getId());
                newsTopicBean.setGroupJsonUrl(topic.getGroupJsonUrl());
                newsTopicBean.setTopicGroupType(topic.getTopicGroupType());
                newsTopicBean.setVersion(topic.getVersion());
                // A version of 0 is replaced with the current time in milliseconds before the bean
                // is routed to the topic channel list screen.
                if (newsTopicBean.getVersion() == 0) {
                    newsTopicBean.setVersion(System.currentTimeMillis());
                }
                ARouter.getInstance().build("/news/topicChannelList")
                        .withParcelable("topicBean", newsTopicBean).navigation();
            }
        });
    }

    /**
     * Reads the current praise flag from the adapter's property for this item: when not yet
     * praised, the tap adds a praise and also posts count and integral events, records a read, a
     * visit and a history entry, and reports the praise; when already praised, only the cancel is
     * reported. Then it sends the server request: articles by news id, subscribed items with a
     * media bean by media id plus current user id. Other items get no server request and so no
     * count update.
     */
    public final void togglePraise(int position, NewsItemBean newsItemBean) {
        NewsPropertiesBean newsPropertiesBean = adapter.getProperties(newsItemBean);
        final Map<String, String> params = new HashMap<>();
        params.put("id", newsItemBean.getId());
        params.put("title", newsItemBean.getTitle());
        params.put("url", newsItemBean.getUrl());
        params.put("channel_name", newsItemBean.getChannelName());
        // The content type is appended to an empty string to store it as a String in the report
        // map.
        params.put("content_type", newsItemBean.getContentType() + "");
        if (!newsPropertiesBean.isPraise()) {
            EventBusHelper.getDefault().post(new AddCountEvent(newsItemBean.getId(), 0, 2));
            //点赞
            EventBusHelper.getDefault().post(new AddIntegralEvent(newsItemBean.getId(), 0, 2));
            LeaderStatistics.getInstance().recordRead(newsItemBean.getId(), newsItemBean.getTitle(), newsItemBean.getUrl(),
                    newsItemBean.getChannelId(), newsItemBean.getChannelName());
            NewsVisitRecorder.getInstance().record(newsItemBean.getUrl());

            HistoryItem historyItem = new HistoryItem();
            historyItem.setId(newsItemBean.getId());
            historyItem.setTitle(newsItemBean.getTitle());
            historyItem.setUrl(newsItemBean.getUrl());
            historyItem.setPublishTime(newsItemBean.getPublishTime());
            historyItem.setChannelId(newsItemBean.getChannelId());
            historyItem.setCoverImage(newsItemBean.getMCoverImg_s());
            HistoryManager.getInstance().saveHistory(historyItem);

            EventStatHelper.getInstance().reportPraise(params);
        } else {
            EventStatHelper.getInstance().reportCancelPraise(params);
        }

        if (newsItemBean.isArticle()) {
            NewsAddPraiseParams newsAddPraiseParams = new NewsAddPraiseParams();
            newsAddPraiseParams.setId(newsItemBean.getId());
            // The flag checked here is still the state before the tap; in this class setPraise is
            // called only by updatePraiseCount, which runs from the presenter callbacks.
            if (newsPropertiesBean.isPraise()) {
                getBaseNewsPresenter().cancelPraise(newsAddPraiseParams);
            } else {
                getBaseNewsPresenter().addPraise(newsAddPraiseParams);
            }
        } else if (newsItemBean.isSubscribe() && newsItemBean.getMediaBean() != null) {
            AddPraiseParams addPraiseParams = new AddPraiseParams();
            addPraiseParams.setContentId(newsItemBean.getMediaBean().getId());
            addPraiseParams.setUserId(UserManager.getInstance().getUserId());
            //点赞和取消点赞
            if (newsPropertiesBean.isPraise()) {
                getBaseNewsPresenter().mediaDelPraise(addPraiseParams);
            } else {
                getBaseNewsPresenter().mediaAddPraise(addPraiseParams);
            }
        }
    }

    /**
     * Acts only when a card adapter exists and the user is logged in.
     */
    public void onReadCountEvent(ReadCountEvent readCountEvent) {
        if (adapter != null && AppAgentUtils.isLoggedIn()) {
            NewsPropertiesBean newsPropertiesBean = adapter.getProperties(readCountEvent.getItemBean());
            // Updates only when the counts differ, so an unchanged count does not refresh the row;
            // example: property count 10 and event visit count 12 set the count to 12 and push it
            // to the adapter.
            if (newsPropertiesBean.getReadCount() != readCountEvent.getItemBean().getVisitCount()) {
                newsPropertiesBean.setReadCount(readCountEvent.getItemBean().getVisitCount());
                adapter.updateProperties(newsPropertiesBean);
            }
        }
    }


    public BaseNewsListFragmentWrapper.Presenter presenter;


    /**
     * The presenter is built on first use with a PresenterCallback bound to this view and is
     * reused for all later praise requests.
     */
    public BaseNewsListFragmentWrapper.Presenter getBaseNewsPresenter() {
        if (presenter == null) {
            presenter = new BaseNewsListFragmentPresenter<>(getContext(), new PresenterCallback());
        }
        return presenter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Only the add- and cancel-praise callbacks act, each by updating the counted property for the
     * returned id; every other callback does nothing.
     */
    public class PresenterCallback implements BaseNewsListFragmentWrapper.View {

        @Override
        public void setPresenter(BaseNewsListFragmentWrapper.Presenter presenter) {

        }

        @Override
        public void handleError(boolean netError, String msg, int errorCode, String action) {

        }

        @Override
        public void handleAddSubscribe(CommonResponse commonResponse, FollowMediaParams params) {

        }

        @Override
        public void handleDelSubscribe(CommonResponse commonResponse, FollowMediaParams params) {

        }

        @Override
        public void handleAddPraise(NewsPraiseBean newsPraiseBean) {
            updatePraiseCount(newsPraiseBean.getId(), 1);
        }

        @Override
        public void handleCancelPraise(NewsPraiseBean newsPraiseBean) {
            updatePraiseCount(newsPraiseBean.getId(), 0);
        }

        @Override
        public void handleAddCollect(NewsCollectBean newsCollectBean) {

        }

        @Override
        public void handleCancelCollect(NewsCollectBean newsCollectBean) {

        }
    }

    /**
     * An isAdd of 1 increments the count and marks the item praised; any other value decrements
     * it, clamped at zero, and clears the flag. Example: a count of 0 on cancel becomes -1 and is
     * clamped back to 0.
     */
    public void updatePraiseCount(String id, int isAdd) {
        if (adapter != null) {
            NewsPropertiesBean newsPropertiesBean = adapter.getPropertiesById(id);
            int praiseCount = newsPropertiesBean.getPraiseCount();
            if (isAdd == 1) {
                ++praiseCount;
            } else {
                --praiseCount;
                if (praiseCount < 0) {
                    praiseCount = 0;
                }
            }
            newsPropertiesBean.setPraiseCount(praiseCount);
            newsPropertiesBean.setPraise(isAdd == 1);
            // The changed property is pushed back to the adapter so the row redraws with the new
            // count and flag.
            adapter.updateProperties(newsPropertiesBean);
        }
    }

    public final void openNewsDetail(NewsItemBean newsItemBean) {
        NewsJumpHelper.openNews(getContext(), newsItemBean);
    }

    public void fetchNewsProperties(List<NewsItemBean> data) {
        // The callback drops the result when no card adapter exists.
        NewsPropertiesHelper.load(data, new Function1<NewsPropertiesResult, Unit>() {
            @Override
            public Unit invoke(NewsPropertiesResult newsPropertiesResult) {
                if (adapter != null) {
                    adapter.setPropertiesResult(newsPropertiesResult);
                }
                return null;
            }
        });
    }
}
