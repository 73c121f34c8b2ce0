/*
 * Shows the detail of one burst entry: its title, author, date, content, review state, and
 * attached images or video. newInstance stores the id in the arguments, and onCreate reads it
 * back. onCreateView binds the views and registers with EventBus, then onViewCreated asks
 * BurstDetailPresenter for the detail. handleBurstDetailResult fills the text views and passes the
 * result to showCheckStatus and showFiles. A non-200 status shows a toast, while an error shows a
 * toast and finishes the host activity. Video is paused on back press and on a type-2 play-state
 * event unless background playback is active.
 */
package com.dravator.basic.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.ToastUtils2;
import util.ImageLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.adapter.NineGridViewClickAdapter;
import com.dravator.basic.core.base.BaseSimpleFragment;
import com.dravator.basic.core.widget.NineGridView;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.model.events.DetailVerticalPlayStateEvent;
import com.dravator.basic.dao.model.params.burst.BurstDetailParams;
import com.dravator.basic.dao.model.response.burst.BurstAttachBean;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.model.response.shot.ImageInfo;
import com.dravator.basic.dao.presenter.burst.BurstDetailPresenter;
import com.dravator.basic.dao.wrapper.burst.BurstDetailWrapper;
import com.dravator.basic.me.R;

import java.util.ArrayList;
import java.util.List;

import player.PlaybackState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import qj.VideoPlayerManager;

import helper.VideoSizeHelper;

@Route(path = "/me/activity/BurstDetailFragment")
public class BurstDetailFragment extends BaseSimpleFragment implements BurstDetailWrapper.View {

    /**
     * BurstListFragment puts the entry id under this same "BURST_ID" literal when it opens the
     * detail screen.
     */
    private static final String BURST_ID_KEY = "BURST_ID";
    public String burstId;

    public BurstDetailWrapper.Presenter presenter;

    public RelativeLayout constraintLayout;
    public TextView tvTitle;
    public TextView tvUserName;
    public TextView tvDate;
    public TextView tvStatus;
    public TextView tvContent;
    public XYVideoPlayer videoPlayer;

    public NineGridView gridView;
    /**
     * Reused across results, and showFiles clears it first so a second result does not add to the
     * first. The grid adapter is created once around this same list object.
     */
    public List<ImageInfo> imageInfos = new ArrayList<>();
    public NineGridViewClickAdapter gridAdapter;
    public TextView tvRelayStatus;
    public TextView tvCheckExplain;
    public TextView tvCheckTime;
    public View view;

    private void bindViews(View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvUserName = rootView.findViewById(R.id.tv_user_name);
        tvDate = rootView.findViewById(R.id.tv_date);
        tvStatus = rootView.findViewById(R.id.tv_status);
        tvContent = rootView.findViewById(R.id.tv_content);
        videoPlayer = rootView.findViewById(R.id.videoplayer);

        gridView = rootView.findViewById(R.id.img_burst);

        tvRelayStatus = rootView.findViewById(R.id.tv_relay_status);
        tvCheckExplain = rootView.findViewById(R.id.tv_check_explain);
        tvCheckTime = rootView.findViewById(R.id.tv_check_time);

        constraintLayout = rootView.findViewById(R.id.constrain_layout);
        view = rootView.findViewById(R.id.view);

    }

    public static BurstDetailFragment newInstance(String burstId) {
        BurstDetailFragment fragment = new BurstDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BURST_ID_KEY, burstId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setupVideo(BurstAttachBean item) {
        // Width at least height, which includes square and unknown 0x0 sizes, takes the horizontal
        // size with an argument of 20. A taller video, such as 1080x1920, switches to vertical
        // play mode instead. Together the two branches cover every size.
        if (item.getWidth() >= item.getHeight()) {
            VideoSizeHelper.getInstance().setHorizontalSize(getContext(), videoPlayer, 20);
            ImageLoader.loadImage(4, getContext(),
                    videoPlayer.getmCoverImage(), item.getPath(),
                    R.drawable.vc_default_image_2_1, R.drawable.vc_default_image_2_1);
        } else if (item.getWidth() < item.getHeight()) {
            videoPlayer.setDetailVerticalVideoPlay(true);
            VideoSizeHelper.getInstance().setVerticalSize(getContext(), videoPlayer, 0);
            ImageLoader.loadImage(4, getContext(), videoPlayer.getmCoverImage(), item.getPath(), R.drawable.vc_default_image_9_16, R.drawable.vc_default_image_9_16);
        }
        // The same path is used as the play source and, above, as the cover image.
        videoPlayer.setUpLazy(item.getPath(), true, null, null, "");
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // 设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
    }

    public final void onFullscreenClick(View view) {
        // Opens the player in a fullscreen window rather than rotating this fragment.
        videoPlayer.startWindowFullscreen(getContext(), false, true);
    }

    public void requestDetail() {
        // Created on the first request unless setPresenter has already supplied one.
        if (presenter == null) {
            presenter = new BurstDetailPresenter(getContext(), this);
        }
        BurstDetailParams params = new BurstDetailParams();
        params.setId(burstId);
        presenter.requestBurstDetail(params);
    }

    public final void showCheckStatus(BurstDetailResult item) {
        // The review views are made visible only when a check explanation exists. Otherwise they
        // keep whatever visibility the layout gives them, although their text is still set.
        if (!TextUtils.isEmpty(item.getCheckExplain())) {
            tvCheckExplain.setVisibility(View.VISIBLE);
            tvCheckTime.setVisibility(View.VISIBLE);
            tvRelayStatus.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        tvCheckExplain.setText(item.getCheckExplain());
        tvCheckTime.setText(item.getCheckTime());
        // States 1 to 3 each pick a label. Only state 1 is drawn with the unhandled style, and any
        // other state hides both status views.
        switch (item.getState()) {
            case 1:
                setStatus("待处理", "待处理", false);
                break;
            case 2:
                setStatus("审核通过", "审核通过", true);
                break;
            case 3:
                setStatus("审核不通过", "审核不通过", true);
                break;
            default:
                tvStatus.setVisibility(View.INVISIBLE);
                tvRelayStatus.setVisibility(View.INVISIBLE);
                break;
        }
    }


    public final void showFiles(BurstDetailResult item) {
        imageInfos.clear();
        // A null or empty file list leaves imageInfos empty, and neither the grid nor the player
        // is made visible here.
        if (item.getBurstFileList() != null && !item.getBurstFileList().isEmpty()) {
            for (BurstAttachBean itemData : item.getBurstFileList()) {
                if (itemData != null) {
                    if (itemData.getType() == 1) {//图片
                        ImageInfo info = new ImageInfo();
                        info.setPath(itemData.getPath());
                        info.setPath_s(itemData.getPath_s());
                        info.setImgW(itemData.getWidth());
                        info.setImgH(itemData.getHeight());
                        imageInfos.add(info);
                        gridView.setVisibility(View.VISIBLE);
                    } else {
                        videoPlayer.setVisibility(View.VISIBLE);
                        setupVideo(itemData);
                        // The first non-image attachment ends the loop, so at most one video is
                        // set up and any images after it are skipped.
                        break;
                    }
                }
            }
        }
        // Built once, and later results refill the same imageInfos list it holds. The adapter is
        // reattached to the grid on every call.
        if (gridAdapter == null) {
            gridAdapter = new NineGridViewClickAdapter(getContext(), imageInfos, false);
        }
        gridView.setAdapter(gridAdapter);
        // A lone image keeps its aspect ratio, for example 800x600 gives about 1.33. A missing
        // width or height falls back to 1.
        if (imageInfos.size() == 1) {
            ImageInfo forwardSingleImageInfo = imageInfos.get(0);
            int imgH = forwardSingleImageInfo.getImgH();
            int imgW = forwardSingleImageInfo.getImgW();
            if (imgW > 0 && imgH > 0) {
                gridView.setSingleImageRatio((float) imgW / imgH);
            } else {
                gridView.setSingleImageRatio(1);
            }
        }
        gridView.setDetailed(true);
    }

    /**
     * isHandled chooses between the handled and default colour and background resources. Both
     * branches set the same two texts.
     */
    public final void setStatus(String status, String relayStatus, boolean isHandled) {
        if (isHandled) {
            tvStatus.setText(status);

            tvRelayStatus.setText(relayStatus);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_52b83a));
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_burst_bean_handled));
        } else {
            tvStatus.setText(status);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_e34d4d));
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_burst_bean_default));
            tvRelayStatus.setText(relayStatus);
        }
    }

    @Override
    public void handleBurstDetailResult(BurstDetailResult result) {
        // The content container is made visible only on status 200. Other statuses just toast the
        // server message.
        if (result.status == 200) {
            constraintLayout.setVisibility(View.VISIBLE);
            tvTitle.setText(result.getTitle());
            tvUserName.setText(result.getUserName());
            tvDate.setText(result.getCreatetime());
            tvContent.setText(result.getContent());
            showCheckStatus(result);
            showFiles(result);
        } else {
            ToastUtils2.show(result.msg);
        }

    }

    @Override
    public void setPresenter(BurstDetailWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // When backFromWindowFull returns true, the pause below is skipped.
        if (VideoPlayerManager.backFromWindowFull(getContext())) {
            return false;
        }
        if (!PlaybackState.isBackgroundPlaying()) {
            VideoPlayerManager.onPause();
        }
        return false;
    }

    @Override
    public void handleError(boolean clearData, String from, int wHat, String msg) {
        ToastUtils2.show(msg);
        // Any request error closes the whole host screen, not just this fragment.
        baseActivity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave burstId null, and requestDetail then sends a null id.
        if (getArguments() != null) {
            burstId = getArguments().getString(BURST_ID_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_burst_detail, container, false);
        bindViews(view);
        // The guard avoids registering twice when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ARouter.getInstance().inject(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter outlives the view and is released only with the fragment itself.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView, so events stop once the
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because it drives the video player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaying(DetailVerticalPlayStateEvent event) {
        if (event != null) {
            if (event.getType() == 2) {
                if (!PlaybackState.isBackgroundPlaying()) {
                    VideoPlayerManager.onPause();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent only once the views exist, because the result callback writes
        // straight into them.
        requestDetail();
    }

}
