/*
 * Shows one ranking sheet from a server request: the callback fills a horizontal list of ranking
 * entries, shows the sheet's theme name and loads its logo twice. One copy is blurred as the full
 * background and the other has rounded corners as the cover; if the logo is loading, missing or
 * fails, the default images are shown instead. Tapping an entry opens MkAlbumActivity with that
 * entry's id, logo, name and description. The callback uses views that initView looks up, so
 * initView must have assigned them before the response arrives. The loaded sheet is kept in
 * songSheet, which the share button reads.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import utils.ShareUtils;
import adapter.RankingAdapter;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import network.ApiCallback;
import network.ApiClient;

import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkSongSheetBean;

/**
 * 榜单页面
 */

public class MkRankingActivity extends MkBaseActivity {

    public ImageView coverImageView, songCoverImage, coverImage;

    public MongolTextView nameText;

    public RecyclerView rankingRecycler;

    public RankingAdapter rankingAdapter;

    public RelativeLayout emptyLayout;

    /**
     * Null until the ranking request succeeds, which is why the share button checks it before
     * reading the theme.
     */
    public MkSongSheetBean songSheet;

    /**
     * Backing list for the adapter; the click listener indexes into it by adapter position, so it
     * must keep the same order as the adapter's rows.
     */
    public List<MkSongSheetBean.DataBean.ListBean> rankingList = new ArrayList<>();

    /**
     * 加载榜单
     */
    private void loadRanking() {

        // Only onSuccess is overridden here, so if the request does not succeed the list, images
        // and name keep their layout defaults and no adapter is attached.
        ApiClient.requestRanking(new ApiCallback(this) {

            @Override
            public void onSuccess(Object response) {

                songSheet = (MkSongSheetBean) response;

                // The list starts empty, so after one response it holds exactly the server's
                // entries in server order.
                rankingList.addAll(songSheet.getData().getList());

                rankingAdapter = new RankingAdapter(MkRankingActivity.this, R.layout.mk_item_ranking, rankingList);

                LinearLayoutManager layoutManager = new LinearLayoutManager(activitySelf);

                // Horizontal orientation makes the ranking entries scroll sideways rather than
                // down.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                rankingRecycler.setLayoutManager(layoutManager);

                rankingRecycler.setAdapter(rankingAdapter);

                //背景模糊效果
                Glide.with(MkRankingActivity.this)
                        .load(songSheet.getData().getTheme().getLogo())
                        .placeholder(R.mipmap.mk_play_page_default_bg)// 加载中的占位图
                        .error(R.mipmap.mk_play_page_default_bg)// 加载失败占位图
                        .fallback(R.mipmap.mk_play_page_default_bg)// 加载为空占位图
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                        .into(coverImage);

                //封面
                Glide.with(MkRankingActivity.this)
                        .load(songSheet.getData().getTheme().getLogo())
                        .placeholder(R.mipmap.mk_default_cover)// 加载中的占位图
                        .error(R.mipmap.mk_default_cover)// 加载失败占位图
                        .fallback(R.mipmap.mk_default_cover)// 加载为空占位图
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                        .into(coverImageView);

                //名称
                nameText.setText(songSheet.getData().getTheme().getName());

                //榜单分类点击
                rankingAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                        // Id, logo, name and description come from the tapped entry, while "page"
                        // and "activity" are the same fixed strings for every entry.
                        Intent intent = new Intent(activitySelf, MkAlbumActivity.class);
                        intent.putExtra("id", rankingList.get(position).getId());
                        intent.putExtra("page", "RankingPage");
                        intent.putExtra("logo", rankingList.get(position).getLogo());
                        intent.putExtra("name", rankingList.get(position).getName());
                        intent.putExtra("des", rankingList.get(position).getDes());
                        intent.putExtra("activity", "MkAlbumActivity");
                        startActivity(intent);

                    }
                });
            }
        });
    }

    @Override
    public void initData() {

        // Only starts the request; every view update happens later in the success callback.
        loadRanking();

    }

    @Override
    public void initView() {

        findViewById(R.id.mkLeftBack).setOnClickListener(view -> finish());

        findViewById(R.id.mkRightShare).setOnClickListener(view -> {
            // Before the first successful load there is no theme to share, so a tap does nothing.
            if (songSheet == null) {
                return;
            }
            ShareUtils shareUtils = ShareUtils.getInstance();
            // Shares a fixed page address together with the loaded sheet's theme name and logo.
            shareUtils.shareLink(this, "https://portal.example/member/music-ranking-app.html", songSheet.getData().getTheme().getName(), songSheet.getData().getTheme().getLogo());
        });

        nameText = (MongolTextView) findViewById(R.id.mk_name);

        coverImage = (ImageView) findViewById(R.id.mk_image);

        coverImageView = (ImageView) findViewById(R.id.mk_cover_image);

        songCoverImage = (ImageView) findViewById(R.id.mk_song_cover);

        rankingRecycler = (RecyclerView) findViewById(R.id.mk_ranking_recycler);

        emptyLayout = (RelativeLayout) findViewById(R.id.mkContentNull);

    }

    /**
     * Besides returning the layout id, this sets up the window: the stable, hide-navigation and
     * fullscreen layout flags let content be laid out behind the status and navigation bars. Both
     * bars are also made transparent so the blurred cover shows through them.
     */
    @Override
    public int getLayoutId() {
        //取消页面头部和底部的黑色（半透明）
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        return R.layout.mk_activity_ranking;
    }

}
