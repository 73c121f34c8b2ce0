/*
 * Shows one of three sections on a single screen, chosen by the "activity" intent extra: a song
 * list with header artwork, a search page that uses its own Mongolian on-screen keyboard, or the
 * signed-in user's collected songs. getLayoutId styles the window, and initView binds views and
 * wires click, scroll and keyboard handlers. initData uses those views to pick a loader from the
 * "id" and "page" extras, and the loader fills songs or themeSongs from ApiClient callbacks.
 * Tapping a row copies its fields into an MkMusicInfoBean for MusicPlayerManager, whose events
 * come back through onChange, onPlayerStart and onPlayerPause to update the mini-player. Search
 * and collection paging share page, isLoading and isNoMore. Downloads go through DownloadManager2
 * and are tracked in downloadIds, which a receiver registered in onResume checks until every one
 * has succeeded.
 */
package net.dravator.eedsrm.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import music.MusicPlayerManager;
import player.OnPlayerEventListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import util.DownloadManager2;
import utils.ShareUtils;
import util.SpUtils;
import util.ToastUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import adapter.AlbumAdapter;
import adapter.BatchSongAdapter;
import adapter.BatchThemeAdapter;
import adapter.CollectAdapter;
import adapter.SearchAdapter;
import adapter.SortAdapter;
import adapter.ThemeAlbumAdapter;

import network.ApiCallback;
import network.ApiClient;

import net.studymongolian.mongollibrary.ImeContainer;
import net.studymongolian.mongollibrary.MongolCode;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkMusicInfoBean;
import net.dravator.eedsrm.bean.MkMusicSongBean;
import net.dravator.eedsrm.bean.MkMusicThemeBean;
import net.dravator.eedsrm.bean.MkUnifyBean;

import fragment.PlayerFragment;

public class MkAlbumActivity extends MkBaseActivity implements OnPlayerEventListener, ImeContainer.OnNonSystemImeListener {

    /**
     * Shared by the theme loader and the four song loaders. Each loader installs its own adapter
     * here, so the row shows whichever list the loader called from initData delivered.
     */
    public RecyclerView albumRecycler;
    /**
     * Receives the list logo with a blur transformation. coverImage gets the same image with
     * rounded corners instead.
     */
    public ImageView headerImage;
    public ImageView coverImage;
    /**
     * Cover of the current song in the mini-player. onChange reloads it whenever the player
     * reports a song change.
     */
    public ImageView songCover;
    /**
     * Its selected state follows whether the player is playing or preparing. onChange,
     * onPlayerStart and onPlayerPause keep the state and the content description in step, and a
     * tap calls playPause.
     */
    public ImageView playButton;
    /**
     * Starts with the "name" extra in initView. The theme loader overwrites it with the theme
     * description once that list arrives.
     */
    public MongolTextView desText;
    public ThemeAlbumAdapter themeAdapter;
    public AlbumAdapter albumAdapter;
    /**
     * Songs of a ranking, home, album or singer list. The loaders append to it rather than replace
     * it. It is the source for the batch popup, download-all and playAll whenever the "id" extra
     * is non-empty.
     */
    public List<MkMusicSongBean.DataBean.ListBean> songs = new ArrayList<>();
    /**
     * Theme list used instead of songs when the "id" extra is empty. It is filled by
     * loadThemeSongs and read by the batch, download and play-all actions in that case.
     */
    public List<MkMusicThemeBean.DataBean.ListBean> themeSongs = new ArrayList<>();
    /**
     * Holds the whole theme response after a successful load. shareContent reads the theme name
     * and logo from it and returns early while it is still null.
     */
    public MkMusicThemeBean themeBean;

    /**
     * Holds the most recently built batch popup. likeSongsRequest and checkDownloadsComplete
     * dismiss it, and the popup's dismiss listener then restores the window alpha.
     */
    public PopupWindow popupWindow;
    public boolean allSelected = false;

    public RecyclerView typeRecycler;
    public SortAdapter sortAdapter;
    /**
     * Four sort labels, in a fixed order. The search button and the scroll listener map their
     * positions to search types: 0 to 4, 1 to 3, 2 to 5 and 3 to 2. Reordering the labels changes
     * which search each one runs.
     */
    public List<String> sortTitles = new ArrayList<>();
    public CollectAdapter collectAdapter;
    /**
     * Current search results. Page 1 replaces the list and later pages append to it. For types 4
     * and 5 it is rebuilt without entries whose URL contains ".mp4".
     */
    public List<MkMusicSongBean.DataBean.ListBean> albumSongs = new ArrayList<>();
    /**
     * One page counter shared by the search and collection paging. Scroll listeners increment it
     * before a request, the search button resets it to 1, and searchSongs steps it back on error.
     */
    public int page = 1;
    /**
     * Set before a paged request and cleared when that request succeeds, or when a search fails.
     * The scroll listeners skip loading while it is set, so only one page request runs at a time.
     */
    public boolean isLoading = false;
    /**
     * Set once the loaded list size equals the server's total count. Both paged loaders return at
     * once while it holds. The search button clears it before starting a new query.
     */
    public boolean isNoMore = false;
    /**
     * Search field wired to the custom keyboard in initView. Its trimmed text must be non-blank
     * before a search or a next page is requested.
     */
    public MongolEditText searchEdit;
    /**
     * Container for the on-screen Mongolian keyboard. It is shown when the search field is
     * touched, and hidden by onHideKeyboardRequest, by onSystemKeyboardRequest or after the search
     * button runs a query.
     */
    public ImeContainer imeContainer;

    public MongolCode mongolCode;

    /**
     * Created on the first successful search. Later pages and new queries pass the list in through
     * setList, because albumSongs may be a new list object after a page-1 load or after filtering.
     */
    public SearchAdapter searchAdapter;
    public RecyclerView searchRecycler;
    public RecyclerView collectRecycler;
    /**
     * Empty-state layout shown in place of collectRecycler when the collection request fails. Its
     * mIvContent view retries the load.
     */
    public RelativeLayout contentNullLayout;
    /**
     * Page 1 replaces this list with the server's list object and later pages append to it.
     * Deleting a favourite removes entries from it by id.
     */
    public List<MkMusicSongBean.DataBean.ListBean> collectSongs = new ArrayList<>();
    /**
     * Ids returned by the most recent enqueue call. They are copied into downloadIds right away.
     */
    public List<Long> queuedDownloads;
    /**
     * Non-null while a receiver is registered. onResume registers only when it is null, and it is
     * set back to null wherever the receiver is unregistered.
     */
    public BroadcastReceiver downloadReceiver;
    /**
     * Collects the ids from every download action on this screen; shown code only adds to it.
     * checkDownloadsComplete counts all of them, so completion means every download queued here so
     * far has succeeded.
     */
    public List<Long> downloadIds = new ArrayList<>();
    /**
     * Created near the end of initView. The download handlers, which run only on later clicks, use
     * it to skip files already downloaded and to queue the rest.
     */
    public DownloadManager2 downloadHelper;
    /**
     * Created lazily on the first showPlayerFragment call, then shown and hidden rather than
     * re-added.
     */
    public PlayerFragment playerFragment;
    /**
     * True while the player fragment is visible. showPlayerFragment returns early while it is set,
     * and onBackPressed uses it to hide the player instead of finishing the screen.
     */
    public boolean playerShown;
    /**
     * Tags the notification-permission request so onRequestPermissionsResult can tell its answer
     * apart from others.
     */
    public final int requestCode = 100;


    /**
     * Chooses window styling before the layout is inflated; both branches return the same layout.
     * The "activity" extra must be present, because equals is called on it directly.
     */
    @Override
    public int getLayoutId() {
        if (getIntent().getStringExtra("activity").equals("MkAlbumActivity")) {
            // For the list section, content is drawn behind transparent status and navigation
            // bars, so the blurred header image reaches the top edge of the screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Other sections get an opaque status bar in the title colour.
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status-bar icons so they stay visible
            // on that colour.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.mk_title_color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return R.layout.mk_activity_album;
    }

    /**
     * Adds one or more songs to the user's collection through updateCollect with action flag 0.
     * objectid may hold several ids joined by commas, as the batch popups build it. Any response
     * other than "SUCCESS" leaves the popup open and shows nothing.
     */
    public final void likeSongsRequest(String userid, String objectid) {
        ApiClient.updateCollect(userid, objectid,
                0,
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        MkUnifyBean bean = (MkUnifyBean) obj;
                        // The response's data field carries the outcome as text, and only the
                        // exact value "SUCCESS" counts as done.
                        if (bean.getData().equals("SUCCESS")) {
                            ToastUtils2.show(MkAlbumActivity.this, "\u1828\u1822\u182d\u1821\u1828\u1832\u1821 \u182c\u1820\u1833\u1820\u182d\u1820\u182f\u1820\u182a\u1820");
                            // Closing the popup after a successful like also runs its dismiss
                            // listener, which restores the window alpha to 1.
                            popupWindow.dismiss();
                        }
                    }
                });
    }

    /**
     * Removes a song from the collection through updateCollect with action flag 1. The local list
     * and adapter change only after the server answers "SUCCESS".
     */
    public final void deleteCollectRequest(String userid, String objectid, int i) {
        ApiClient.updateCollect(userid, objectid,
                1,
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        MkUnifyBean bean = (MkUnifyBean) obj;
                        if (bean.getData().equals("SUCCESS")) {
                            // Matches by id, not by the tapped position, so the right entry goes
                            // even if the list changed while the request was pending. Every entry
                            // with that id is removed.
                            collectSongs.removeIf(song -> objectid.equals(song.getId()));
                            collectAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Looks up each tracked id with the system DownloadManager and counts the ones whose status is
     * STATUS_SUCCESSFUL. Pending, running, failed and unknown ids all leave the count short. For
     * example, with three ids of which two succeeded and one is still running, 2 differs from 3
     * and nothing happens. The receiver then stays registered for the next broadcast.
     */
    public final void checkDownloadsComplete() {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        int completedCount = 0;
        for (long id : downloadIds) {
            // One query object is reused, with its filter switched to the next id on each pass.
            query.setFilterById(id);
            // try-with-resources closes each cursor. An empty cursor, for an id the system no
            // longer knows, simply adds nothing to the count.
            try (Cursor cursor = manager.query(query)) {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) completedCount++;
                }
            }
        }

        // This runs only from the receiver after an id from this list has matched, so the list is
        // non-empty here. An empty list would compare 0 with 0 and report completion.
        if (completedCount == downloadIds.size()) {
            notifyDownloadComplete();//所有下载完成
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // 清理广播接收器
            unregisterReceiver(downloadReceiver);
            // Clearing the field lets onResume register a fresh receiver later, and keeps
            // onDestroy from unregistering the same receiver a second time.
            downloadReceiver = null;
        }
    }

    /**
     * runOnUiThread runs the toast at once when already on the main thread, and posts it
     * otherwise.
     */
    public final void notifyDownloadComplete() {
        // 使用Runnable确保UI操作在主线程执行
        runOnUiThread(this::notifyDownloadDone);
    }
    /**
     * Asks for POST_NOTIFICATIONS only on Android 13 or newer, and only while it is not yet
     * granted. Older versions need no runtime grant for notifications.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The parameter shadows the field, so this.requestCode is needed to compare with the value
        // used in the request.
        if (requestCode == this.requestCode) {
            // An empty result array, which occurs when the request is interrupted, is handled the
            // same way as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，可以显示通知
                Toast.makeText(this, "通知权限已授予", Toast.LENGTH_SHORT).show();
            } else {
                // 权限被拒绝，处理相关逻辑
                Toast.makeText(this, "通知权限被拒绝，部分功能可能无法使用", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Fetches the album's songs in one request, page 1 with size 1000, so lists longer than 1000
     * are cut at that size. On success it appends them to songs, builds a new AlbumAdapter on that
     * list and lays it out in a horizontal row.
     */
    public final void loadAlbumSongs(String albumid) {
        ApiClient.getAlbumSongs(albumid,
                1,
                1000,
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        MkMusicSongBean bean = (MkMusicSongBean) obj;
                        // songs is appended to, not replaced. initData calls just one loader per
                        // launch, so the list starts empty.
                        songs.addAll(bean.getData().getList());
                        albumAdapter = new AlbumAdapter(R.layout.mk_item_album, songs);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        albumRecycler.setLayoutManager(linearLayoutManager);
                        albumRecycler.setAdapter(albumAdapter);

                        // Each tap copies the tapped song's fields into a new MkMusicInfoBean and
                        // starts it. The button state updates later, through the player-event
                        // callbacks.
                        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                                // The creation date is the moment of the tap, not a value from the
                                // server.
                                infoBean.setCreationDate(new Date());
                                infoBean.setId(songs.get(position).getId());
                                infoBean.setName(songs.get(position).getName());
                                infoBean.setLogo(songs.get(position).getLogo());
                                // The share URL field receives the song's logo value, the same way
                                // every other click handler in this screen fills it.
                                infoBean.setShareUrl(songs.get(position).getLogo());
                                infoBean.setBgImg(songs.get(position).getBgImg());
                                infoBean.setDes(songs.get(position).getDes());
                                infoBean.setSort(songs.get(position).getSort());
                                infoBean.setReadTotal(songs.get(position).getReadTotal());
                                infoBean.setCommentTotal(songs.get(position).getCommentTotal());
                                infoBean.setUpTotal(songs.get(position).getUpTotal());
                                infoBean.setCollectTotal(songs.get(position).getCollectTotal());
                                infoBean.setShareTotal(songs.get(position).getShareTotal());
                                infoBean.setSingerName(songs.get(position).getSingerName());
                                infoBean.setAlbumName(songs.get(position).getAlbumName());
                                infoBean.setUrl(songs.get(position).getUrl());
                                infoBean.setHaveLRC(songs.get(position).getHaveLRC());
                                infoBean.setLrc(songs.get(position).getLrc());
                                infoBean.setForm(songs.get(position).getForm());
                                infoBean.setPlayTotalTime(songs.get(position).getPlayTotalTime());
                                // MusicPlayerManager then reports back through onChange and
                                // onPlayerStart, which refresh the mini-player cover and the play
                                // button.
                                MusicPlayerManager.getInstance().play(infoBean);
                            }
                        });
                    }
                });
    }

    /**
     * Loads one page of the signed-in user's collection for the current page value. It returns at
     * once when isNoMore is set. It does not check isLoading itself: the scroll listener does,
     * while the retry tap calls it directly.
     */
    public final void loadCollectSongs() {
        if (isNoMore()) {
            return;
        }
        setLoading(true);
        // The stored "userID" is read with an empty-string default and sent as text.
        ApiClient.getCollectSongs(SpUtils.get(activitySelf, "userID", "").toString(),
                page,
                new ApiCallback(this) {
                    @Override
                    public void onError(String str) {
                        super.onError(str);
                        collectRecycler.setVisibility(View.GONE);
                        contentNullLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        MkMusicSongBean bean = (MkMusicSongBean) obj;
                        collectRecycler.setVisibility(View.VISIBLE);
                        contentNullLayout.setVisibility(View.GONE);
                        // Page 1 adopts the server's list object as collectSongs. Later pages
                        // append to it, so the adapter must be pointed at the current list object.
                        if (page == 1)
                            collectSongs = bean.getData().getList();
                        else
                            collectSongs.addAll(bean.getData().getList());

                        // The adapter and its horizontal layout manager are created once. Later
                        // pages hand over the list through setList and refresh the whole view.
                        if (collectAdapter == null) {
                            collectAdapter = new CollectAdapter(activitySelf,
                                    R.layout.mk_item_collect,
                                    collectSongs);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            collectRecycler.setLayoutManager(linearLayoutManager);
                            collectRecycler.setAdapter(collectAdapter);
                        } else {
                            collectAdapter.setList(collectSongs);
                            collectAdapter.notifyDataSetChanged();
                        }
                        setLoading(false);
                        // The end is reached when the collected size equals the server's total.
                        // For example, with a total of 25 returned as pages of 10, 10 and 5, the
                        // sizes are 10, 20 and then 25, and isNoMore is set after the third page.
                        if (collectSongs.size() == bean.getData().getTotalCount()) {
                            setNoMoreFlag(true);
                        }

                        // Registers the delete button inside each row as a child-click target.
                        // Both listeners below are set again on every successful page, each
                        // replacing the previous one.
                        collectAdapter.addChildClickViewIds(R.id.mk_rLayout_delete);
                        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // The delete button sends the tapped row's id. The row is removed
                                // from the list only when the server confirms.
                                if (view.getId() == R.id.mk_rLayout_delete) {
                                    deleteCollectRequest(SpUtils.get(activitySelf, "userID", "").toString(),
                                            collectSongs.get(position).getId(),
                                            position);
                                }

                            }
                        });

                        // Plays the tapped favourite. The extra onChange call with the player's
                        // current song refreshes the mini-player cover and button right away.
                        collectAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                                infoBean.setCreationDate(new Date());
                                infoBean.setId(collectSongs.get(position).getId());
                                infoBean.setName(collectSongs.get(position).getName());
                                infoBean.setLogo(collectSongs.get(position).getLogo());
                                infoBean.setShareUrl(collectSongs.get(position).getLogo());
                                infoBean.setBgImg(collectSongs.get(position).getBgImg());
                                infoBean.setDes(collectSongs.get(position).getDes());
                                infoBean.setSort(collectSongs.get(position).getSort());
                                infoBean.setReadTotal(collectSongs.get(position).getReadTotal());
                                infoBean.setCommentTotal(collectSongs.get(position).getCommentTotal());
                                infoBean.setUpTotal(collectSongs.get(position).getUpTotal());
                                infoBean.setCollectTotal(collectSongs.get(position).getCollectTotal());
                                infoBean.setShareTotal(collectSongs.get(position).getShareTotal());
                                infoBean.setSingerName(collectSongs.get(position).getSingerName());
                                infoBean.setAlbumName(collectSongs.get(position).getAlbumName());
                                infoBean.setUrl(collectSongs.get(position).getUrl());
                                infoBean.setHaveLRC(collectSongs.get(position).getHaveLRC());
                                infoBean.setLrc(collectSongs.get(position).getLrc());
                                infoBean.setForm(collectSongs.get(position).getForm());
                                infoBean.setPlayTotalTime(collectSongs.get(position).getPlayTotalTime());
                                MusicPlayerManager.getInstance().play(infoBean);
                                onChange(MusicPlayerManager.getInstance().getPlayMusic());
                            }
                        });
                    }
                });
    }

    /**
     * Runs one page of a search with page size 30. type is taken from the sort position: 4, 3, 5
     * or 2. Page 1 replaces albumSongs and later pages append. Result taps then either play a song
     * or open another instance of this screen for a singer or an album.
     */
    public final void searchSongs(String key, int type) {
        if (isNoMore()) {
            return;
        }
        setLoading(true);
        ApiClient.search(key,
                type,
                page,
                30,
                new ApiCallback(this) {
                    @Override
                    public void onError(String str) {
                        super.onError(str);
                        // The scroll listener increments page before calling, so a failure steps
                        // it back. For example, a failed page 3 returns the counter to 2, and the
                        // next scroll asks for 3 again. A failed first page stays at 1.
                        if (page > 1) page--;
                        setLoading(false);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        MkMusicSongBean bean = (MkMusicSongBean) obj;
                        // Page 1, set by the search button, starts a new result list for the new
                        // query.
                        if (page == 1)
                            albumSongs = bean.getData().getList();
                        else
                            albumSongs.addAll(bean.getData().getList());

                        // For types 4 and 5 the whole accumulated list is rebuilt without entries
                        // whose URL contains ".mp4". Every entry's URL is dereferenced here.
                        if (type == 4 || type == 5) {
                            List<MkMusicSongBean.DataBean.ListBean> songs = new ArrayList<>();
                            for (MkMusicSongBean.DataBean.ListBean song : albumSongs) {
                                if (!song.getUrl().contains(".mp4")) {
                                    songs.add(song);
                                }
                            }
                            albumSongs = songs;
                        }

                        if (searchAdapter == null) {
                            searchAdapter = new SearchAdapter(activitySelf,
                                    R.layout.mk_item_music_search,
                                    albumSongs);
                            searchRecycler.setLayoutManager(new LinearLayoutManager(activitySelf, LinearLayoutManager.HORIZONTAL, false));
                            searchRecycler.setAdapter(searchAdapter);
                        } else {
                            searchAdapter.setList(albumSongs);
                            searchAdapter.notifyDataSetChanged();
                        }
                        setLoading(false);
                        // The end check compares the size after any filtering with the server's
                        // total count. For example, a total of 40 with 30 kept entries gives 30
                        // against 40, so more pages can still be loaded.
                        if (albumSongs.size() == bean.getData().getTotalCount()) {
                            setNoMoreFlag(true);
                        }

                        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Type 3 opens this screen again with the "search" page value.
                                // That value matches none of RankingPage, HomePage or AlbumPage,
                                // so the new screen runs loadDefaultSongs and shares a singer
                                // link.
                                if (type == 3) {
                                    Intent intent = new Intent(activitySelf,
                                            MkAlbumActivity.class);
                                    intent.putExtra("id", albumSongs.get(position).getId());
                                    intent.putExtra("logo", albumSongs.get(position).getLogo());
                                    intent.putExtra("name", albumSongs.get(position).getName());
                                    intent.putExtra("page", "search");
                                    intent.putExtra("activity", "MkAlbumActivity");
                                    startActivity(intent);
                                } else if (type == 2) {
                                    Intent intent = new Intent(activitySelf,
                                            MkAlbumActivity.class);
                                    intent.putExtra("id", albumSongs.get(position).getId());
                                    intent.putExtra("logo", albumSongs.get(position).getLogo());
                                    intent.putExtra("name", albumSongs.get(position).getName());
                                    intent.putExtra("page", "AlbumPage");
                                    intent.putExtra("activity", "MkAlbumActivity");
                                    startActivity(intent);
                                } else {
                                    // Remaining types play the tapped result directly. Search
                                    // entries fill fewer fields: the name comes from getTitle, and
                                    // the logo is also used as the background image.
                                    MkMusicInfoBean infoBean = new MkMusicInfoBean();
                                    infoBean.setCreationDate(new Date());
                                    infoBean.setId(albumSongs.get(position).getId());
                                    infoBean.setName(albumSongs.get(position).getTitle());
                                    infoBean.setLogo(albumSongs.get(position).getLogo());
                                    infoBean.setShareUrl(albumSongs.get(position).getLogo());
                                    infoBean.setBgImg(albumSongs.get(position).getLogo());
                                    infoBean.setSingerName(albumSongs.get(position).getSingerName());
                                    infoBean.setUrl(albumSongs.get(position).getUrl());
                                    infoBean.setLrc(albumSongs.get(position).getLrc());
                                    infoBean.setPlayTotalTime(albumSongs.get(position).getPlayTotalTime());
                                    MusicPlayerManager.getInstance().play(infoBean);
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Sets the alpha of the given activity's whole window and adds FLAG_DIM_BEHIND. The batch
     * popups pass 0.5 when they open and 1 from their dismiss listener.
     */
    public void backgroundAlpha(Activity activity, float f) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();

        attributes.alpha = f;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        activity.getWindow().setAttributes(attributes);

    }

    /**
     * Used when no "id" extra is given. Fetches the theme and its songs, appends them to
     * themeSongs and shows them with a ThemeAlbumAdapter. It then loads the theme logo into the
     * header and cover images and puts the theme description into desText.
     */
    public final void loadThemeSongs() {
        ApiClient.getThemeSongs(
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        themeBean = (MkMusicThemeBean) obj;
                        themeSongs.addAll(themeBean.getData().getList());
                        themeAdapter = new ThemeAlbumAdapter(R.layout.mk_item_album, themeSongs);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        albumRecycler.setLayoutManager(linearLayoutManager);
                        albumRecycler.setAdapter(themeAdapter);

                        // The header copy is blurred with BlurTransformation(25, 15), radius 25
                        // and sampling 15. The default play-page background shows while loading,
                        // on error and when the logo is null.
                        Glide.with(MkAlbumActivity.this)
                                .load(themeBean.getData().getTheme().getLogo())
                                .placeholder(R.mipmap.mk_play_page_default_bg)
                                .error( R.mipmap.mk_play_page_default_bg)
                                .fallback( R.mipmap.mk_play_page_default_bg)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                                .into(headerImage);
                        // The cover copy gets 10-pixel rounded corners and falls back to the
                        // default cover image.
                        Glide.with(activitySelf).
                                load(themeBean.getData().getTheme().getLogo()).
                                placeholder(R.mipmap.mk_default_cover).
                                error(R.mipmap.mk_default_cover).
                                fallback(R.mipmap.mk_default_cover).
                                apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).
                                into(coverImage);
                        // Replaces the title that initView took from the "name" extra.
                        desText.setText(themeBean.getData().getTheme().getDes());

                        // Theme taps copy the same fields as the song lists, plus the type name,
                        // and start playback of the tapped song.
                        themeAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                                infoBean.setCreationDate(new Date());
                                infoBean.setId(themeSongs.get(position).getId());
                                infoBean.setName(themeSongs.get(position).getName());
                                infoBean.setLogo(themeSongs.get(position).getLogo());
                                infoBean.setShareUrl(themeSongs.get(position).getLogo());
                                infoBean.setBgImg(themeSongs.get(position).getBgImg());
                                infoBean.setDes(themeSongs.get(position).getDes());
                                infoBean.setSort(themeSongs.get(position).getSort());
                                infoBean.setReadTotal(themeSongs.get(position).getReadTotal());
                                infoBean.setCommentTotal(themeSongs.get(position).getCommentTotal());
                                infoBean.setUpTotal(themeSongs.get(position).getUpTotal());
                                infoBean.setCollectTotal(themeSongs.get(position).getCollectTotal());
                                infoBean.setShareTotal(themeSongs.get(position).getShareTotal());
                                infoBean.setTypeName(themeSongs.get(position).getTypeName());
                                infoBean.setSingerName(themeSongs.get(position).getSingerName());
                                infoBean.setAlbumName(themeSongs.get(position).getAlbumName());
                                infoBean.setUrl(themeSongs.get(position).getUrl());
                                infoBean.setHaveLRC(themeSongs.get(position).getHaveLRC());
                                infoBean.setLrc(themeSongs.get(position).getLrc());
                                infoBean.setForm(themeSongs.get(position).getForm());
                                infoBean.setPlayTotalTime(themeSongs.get(position).getPlayTotalTime());
                                MusicPlayerManager.getInstance().play(infoBean);
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as loadAlbumSongs for a ranking id: one request for page 1 with size 1000,
     * appended to songs, a new AlbumAdapter and a tap-to-play handler.
     */
    public final void loadRankingSongs(String rankId) {
        ApiClient.getRankingSongs(rankId,
                1,
                1000,
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        MkMusicSongBean bean = (MkMusicSongBean) obj;
                        songs.addAll(bean.getData().getList());
                        albumAdapter = new AlbumAdapter(R.layout.mk_item_album, songs);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        albumRecycler.setLayoutManager(linearLayoutManager);
                        albumRecycler.setAdapter(albumAdapter);

                        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                                infoBean.setCreationDate(new Date());
                                infoBean.setId(songs.get(position).getId());
                                infoBean.setName(songs.get(position).getName());
                                infoBean.setLogo(songs.get(position).getLogo());
                                infoBean.setShareUrl(songs.get(position).getLogo());
                                infoBean.setBgImg(songs.get(position).getBgImg());
                                infoBean.setDes(songs.get(position).getDes());
                                infoBean.setSort(songs.get(position).getSort());
                                infoBean.setReadTotal(songs.get(position).getReadTotal());
                                infoBean.setCommentTotal(songs.get(position).getCommentTotal());
                                infoBean.setUpTotal(songs.get(position).getUpTotal());
                                infoBean.setCollectTotal(songs.get(position).getCollectTotal());
                                infoBean.setShareTotal(songs.get(position).getShareTotal());
                                infoBean.setSingerName(songs.get(position).getSingerName());
                                infoBean.setAlbumName(songs.get(position).getAlbumName());
                                infoBean.setUrl(songs.get(position).getUrl());
                                infoBean.setHaveLRC(songs.get(position).getHaveLRC());
                                infoBean.setLrc(songs.get(position).getLrc());
                                infoBean.setForm(songs.get(position).getForm());
                                infoBean.setPlayTotalTime(songs.get(position).getPlayTotalTime());
                                MusicPlayerManager.getInstance().play(infoBean);
                            }
                        });
                    }
                });
    }

    /**
     * Loads a singer's songs, for any page value other than RankingPage, HomePage and AlbumPage.
     * Unlike the other loaders, it creates the adapter only when none exists yet, while the click
     * handler is set on every success.
     */
    public final void loadDefaultSongs(String singerid) {
        ApiClient.getSingerSongs(singerid,
                1,
                1000,
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        MkMusicSongBean bean = (MkMusicSongBean) obj;
                        songs.addAll(bean.getData().getList());
                        if (albumAdapter == null) {
                            albumAdapter = new AlbumAdapter(R.layout.mk_item_album, songs);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            albumRecycler.setLayoutManager(linearLayoutManager);
                            albumRecycler.setAdapter(albumAdapter);
                        }
                        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                                infoBean.setCreationDate(new Date());
                                infoBean.setId(songs.get(position).getId());
                                infoBean.setName(songs.get(position).getName());
                                infoBean.setLogo(songs.get(position).getLogo());
                                infoBean.setShareUrl(songs.get(position).getLogo());
                                infoBean.setBgImg(songs.get(position).getBgImg());
                                infoBean.setDes(songs.get(position).getDes());
                                infoBean.setSort(songs.get(position).getSort());
                                infoBean.setReadTotal(songs.get(position).getReadTotal());
                                infoBean.setCommentTotal(songs.get(position).getCommentTotal());
                                infoBean.setUpTotal(songs.get(position).getUpTotal());
                                infoBean.setCollectTotal(songs.get(position).getCollectTotal());
                                infoBean.setShareTotal(songs.get(position).getShareTotal());
                                infoBean.setSingerName(songs.get(position).getSingerName());
                                infoBean.setAlbumName(songs.get(position).getAlbumName());
                                infoBean.setUrl(songs.get(position).getUrl());
                                infoBean.setHaveLRC(songs.get(position).getHaveLRC());
                                infoBean.setLrc(songs.get(position).getLrc());
                                infoBean.setForm(songs.get(position).getForm());
                                infoBean.setPlayTotalTime(songs.get(position).getPlayTotalTime());
                                MusicPlayerManager.getInstance().play(infoBean);
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as loadAlbumSongs for a home-page list id, using the HomePage source.
     */
    public final void loadHomeSongs(String id) {
        ApiClient.getHomeSongs(id,
                1,
                1000,
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        MkMusicSongBean bean = (MkMusicSongBean) obj;
                        songs.addAll(bean.getData().getList());
                        albumAdapter = new AlbumAdapter(R.layout.mk_item_album, songs);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        albumRecycler.setLayoutManager(linearLayoutManager);
                        albumRecycler.setAdapter(albumAdapter);

                        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                                infoBean.setCreationDate(new Date());
                                infoBean.setId(songs.get(position).getId());
                                infoBean.setName(songs.get(position).getName());
                                infoBean.setLogo(songs.get(position).getLogo());
                                infoBean.setShareUrl(songs.get(position).getLogo());
                                infoBean.setBgImg(songs.get(position).getBgImg());
                                infoBean.setDes(songs.get(position).getDes());
                                infoBean.setSort(songs.get(position).getSort());
                                infoBean.setReadTotal(songs.get(position).getReadTotal());
                                infoBean.setCommentTotal(songs.get(position).getCommentTotal());
                                infoBean.setUpTotal(songs.get(position).getUpTotal());
                                infoBean.setCollectTotal(songs.get(position).getCollectTotal());
                                infoBean.setShareTotal(songs.get(position).getShareTotal());
                                infoBean.setSingerName(songs.get(position).getSingerName());
                                infoBean.setAlbumName(songs.get(position).getAlbumName());
                                infoBean.setUrl(songs.get(position).getUrl());
                                infoBean.setHaveLRC(songs.get(position).getHaveLRC());
                                infoBean.setLrc(songs.get(position).getLrc());
                                infoBean.setForm(songs.get(position).getForm());
                                infoBean.setPlayTotalTime(songs.get(position).getPlayTotalTime());
                                MusicPlayerManager.getInstance().play(infoBean);
                            }
                        });
                    }
                });
    }

    /**
     * Hides the fragment instead of removing it, so its state survives until showPlayerFragment
     * shows it again. It plays an exit animation and clears playerShown. playerFragment must
     * already exist; onBackPressed checks that before calling.
     */
    public final void hidePlayerFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0,R.anim.mk_dialog_bottom_out);
        transaction.hide(playerFragment);
        transaction.commit();
        playerShown = false;
    }

    /**
     * Read by both paged loaders and both scroll listeners to stop once the last page has arrived.
     */
    public final boolean isNoMore() {
        return isNoMore;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    /**
     * Chooses what to load: an empty or missing "id" loads the theme list, and otherwise the
     * "page" extra picks the ranking, home, album or singer loader. It then sets up the sort list,
     * the search button, search paging, and the collection when a user id is stored. These steps
     * run whichever section initView made visible.
     */
    @Override
    public void initData() {
        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty one.
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            loadThemeSongs();
        } else {
            // When an id is given, the "page" extra must also be present, since equals is called
            // on it. The branches differ only in the loader they call; each loads the "logo" extra
            // into the header and cover images.
            if (getIntent().getStringExtra("page").equals("RankingPage")) {
                loadRankingSongs(getIntent().getStringExtra("id"));
                Glide.with(this)
                        .load(getIntent().getStringExtra("logo"))
                        .placeholder(R.mipmap.mk_play_page_default_bg)
                        .error( R.mipmap.mk_play_page_default_bg)
                        .fallback( R.mipmap.mk_play_page_default_bg)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                        .into(headerImage);
                Glide.with(activitySelf).
                        load(getIntent().getStringExtra("logo")).
                        placeholder(R.mipmap.mk_default_cover).
                        error(R.mipmap.mk_default_cover).
                        fallback(R.mipmap.mk_default_cover).
                        apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).
                        into(coverImage);
            } else if (getIntent().getStringExtra("page").equals("HomePage")) {
                loadHomeSongs(getIntent().getStringExtra("id"));
                Glide.with(this)
                        .load(getIntent().getStringExtra("logo"))
                        .placeholder(R.mipmap.mk_play_page_default_bg)
                        .error( R.mipmap.mk_play_page_default_bg)
                        .fallback( R.mipmap.mk_play_page_default_bg)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                        .into(headerImage);
                Glide.with(activitySelf).
                        load(getIntent().getStringExtra("logo")).
                        placeholder(R.mipmap.mk_default_cover).
                        error(R.mipmap.mk_default_cover).
                        fallback(R.mipmap.mk_default_cover).
                        apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).
                        into(coverImage);
            } else if (getIntent().getStringExtra("page").equals("AlbumPage")) {
                loadAlbumSongs(getIntent().getStringExtra("id"));
                Glide.with(this)
                        .load(getIntent().getStringExtra("logo"))
                        .placeholder(R.mipmap.mk_play_page_default_bg)
                        .error( R.mipmap.mk_play_page_default_bg)
                        .fallback( R.mipmap.mk_play_page_default_bg)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                        .into(headerImage);
                Glide.with(activitySelf).
                        load(getIntent().getStringExtra("logo")).
                        placeholder(R.mipmap.mk_default_cover).
                        error(R.mipmap.mk_default_cover).
                        fallback(R.mipmap.mk_default_cover).
                        apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).
                        into(coverImage);
            } else {
                loadDefaultSongs(getIntent().getStringExtra("id"));
                Glide.with(this)
                        .load(getIntent().getStringExtra("logo"))
                        .placeholder(R.mipmap.mk_play_page_default_bg)
                        .error( R.mipmap.mk_play_page_default_bg)
                        .fallback( R.mipmap.mk_play_page_default_bg)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                        .into(headerImage);
                Glide.with(activitySelf).
                        load(getIntent().getStringExtra("logo")).
                        placeholder(R.mipmap.mk_default_cover).
                        error(R.mipmap.mk_default_cover).
                        fallback(R.mipmap.mk_default_cover).
                        apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).
                        into(coverImage);
            }
        }

        // The four labels' order fixes the search type each position runs. Adding or moving one
        // requires the same change in the search button and the scroll-listener mappings.
        sortTitles.add("\u1832\u1820\u182d\u1824\u1828\u202f\u1824 \u182d\u1820\u1837\u1834\u1820\u182d");
        sortTitles.add("\u1833\u1820\u182d\u1824\u1834\u1822\u1828");
        sortTitles.add("\u1832\u1820\u182d\u1824\u1828\u202f\u1824 \u1826\u182d\u1821");
        sortTitles.add("\u1834\u1823\u182e\u1823\u182d");
        sortAdapter = new SortAdapter(this,
                R.layout.mk_item_sort,
                sortTitles);
        typeRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
        typeRecycler.setAdapter(sortAdapter);
        // Choosing a sort entry only moves the highlight. The chosen position takes effect on the
        // next search or page load.
        sortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
            }
        });
        // Touching the field brings up the custom keyboard. Returning false lets the field still
        // handle the touch for focus and cursor placement.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imeContainer.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Runs a new search when the trimmed text is non-blank. A blank field does nothing and
        // leaves the keyboard open.
        findViewById(R.id.mk_search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    // The flags and page are reset before searchSongs, which would otherwise
                    // return early on an isNoMore left over from the previous query.
                    isLoading = false;
                    isNoMore = false;
                    page = 1;
                    // For example, position 1 sends type 3, whose result taps open album screens
                    // in search mode. A position outside 0 to 3 runs no search but still hides the
                    // keyboard.
                    if (sortAdapter.getSelectedPosition() == 0) {
                        searchSongs(searchEdit.getText().toString(), 4);
                    } else if (sortAdapter.getSelectedPosition() == 1) {
                        searchSongs(searchEdit.getText().toString(), 3);
                    } else if (sortAdapter.getSelectedPosition() == 2) {
                        searchSongs(searchEdit.getText().toString(), 5);
                    } else if (sortAdapter.getSelectedPosition() == 3) {
                        searchSongs(searchEdit.getText().toString(), 2);
                    }
                    onHideKeyboardRequest();
                }
            }
        });
        // Loads the next search page when the end of the list is on screen. For example, with 30
        // items, first visible position 25 and 5 children, 25 + 5 ≥ 30, so page becomes 2 and the
        // same type is searched again.
        searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // These guards keep fast scrolling from starting a second request before the first
                // one finishes, and stop requests after the last page.
                if (!isLoading() && !isNoMore()) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 when no item is laid out, which
                        // would otherwise let an empty list pass the end check.
                        if (pastVisibleItems >= 0) {
                            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                                // Incremented before the request. searchSongs steps it back if the
                                // request fails.
                                page++;
                                if (sortAdapter.getSelectedPosition() == 0) {
                                    searchSongs(searchEdit.getText().toString(), 4);
                                } else if (sortAdapter.getSelectedPosition() == 1) {
                                    searchSongs(searchEdit.getText().toString(), 3);
                                } else if (sortAdapter.getSelectedPosition() == 2) {
                                    searchSongs(searchEdit.getText().toString(), 5);
                                } else if (sortAdapter.getSelectedPosition() == 3) {
                                    searchSongs(searchEdit.getText().toString(), 2);
                                }
                            }
                        }
                    }
                }
            }
        });
        // The collection is fetched only when a user id has been stored; otherwise the collection
        // section stays as the layout defines it.
        if (SpUtils.contains(activitySelf, "userID")) {
            loadCollectSongs();
        }
    }

    /**
     * Shows the section named by the "activity" extra, binds the views used by the loaders, and
     * wires the header actions, the search keyboard and collection paging. It also registers for
     * player events, draws the current song, creates the download helper and asks for notification
     * permission.
     */
    @Override
    public void initView() {
        // Registers this screen for player events; onDestroy removes the registration.
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
        if (getIntent().getStringExtra("activity").equals("MkAlbumActivity")) {
            findViewById(R.id.mk_album).setVisibility(View.VISIBLE);
            findViewById(R.id.mk_search).setVisibility(View.GONE);
            findViewById(R.id.mk_collect).setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("activity").equals("MkSearchActivity")) {
            findViewById(R.id.mk_album).setVisibility(View.GONE);
            findViewById(R.id.mk_search).setVisibility(View.VISIBLE);
            findViewById(R.id.mk_collect).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mk_album).setVisibility(View.GONE);
            findViewById(R.id.mk_search).setVisibility(View.GONE);
            findViewById(R.id.mk_collect).setVisibility(View.VISIBLE);
        }
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerImage = findViewById(R.id.mk_image);
        coverImage = findViewById(R.id.mk_cover_image);
        songCover = findViewById(R.id.mk_song_cover);
        playButton = findViewById(R.id.mk_music_start);
        desText = findViewById(R.id.mk_des_text);
        albumRecycler = findViewById(R.id.mk_album_recycler);
        // Opens the batch popup for whichever list the "id" extra selects, and only once that list
        // has loaded at least one song.
        findViewById(R.id.rLayout_batch).setOnClickListener(v -> {
            if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                if (!themeSongs.isEmpty() || themeSongs.size() != 0) {
                    showThemeBatchPopup(themeSongs);
                }
            } else {
                if (!songs.isEmpty() || songs.size() != 0) {
                    showBatchPopup(songs);
                }
            }
        });
        // The "name" extra becomes the list title.
        desText.setText(getIntent().getStringExtra("name"));
        // Queues every song of the current list that DownloadManager2 does not report as already
        // downloaded. Duplicates are removed by DownloadItem equality, and the new ids are
        // recorded so the receiver recognises their broadcasts.
        findViewById(R.id.rLayout_download).setOnClickListener(v -> {
            List<DownloadManager2.DownloadItem> downloadItems = new ArrayList<>();
            if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                for (int i = 0; i < themeSongs.size(); i++) {
                    DownloadManager2.DownloadItem item = new DownloadManager2.DownloadItem();
                    item.setId(themeSongs.get(i).getId());
                    item.setUrl(themeSongs.get(i).getUrl());
                    item.setSinger(themeSongs.get(i).getSingerName());
                    item.setName(themeSongs.get(i).getName());
                    // The duration is stored as text by concatenation with an empty string.
                    item.setDuration(""+themeSongs.get(i).getPlayTotalTime());
                    item.setLogo(themeSongs.get(i).getLogo());
                    item.setLrc(themeSongs.get(i).getLrc());
                    // downloadHelper is assigned later in this method, but this listener runs only
                    // on a later tap, after it exists.
                    if (!downloadHelper.isDownloaded(this, item)) {
                        downloadItems.add(item);
                    }
                }
                List<DownloadManager2.DownloadItem> downList = downloadItems.stream().distinct().collect(Collectors.toList());
                queuedDownloads = downloadHelper.enqueue(downList);
                // Without recording these ids, the receiver's contains check would ignore their
                // completion broadcasts.
                downloadIds.addAll(queuedDownloads);
            } else {
                for (int i = 0; i < songs.size(); i++) {
                    DownloadManager2.DownloadItem item = new DownloadManager2.DownloadItem();
                    item.setId(songs.get(i).getId());
                    item.setUrl(songs.get(i).getUrl());
                    item.setSinger(songs.get(i).getSingerName());
                    item.setName(songs.get(i).getName());
                    item.setDuration(""+songs.get(i).getPlayTotalTime());
                    item.setLogo(songs.get(i).getLogo());
                    item.setLrc(songs.get(i).getLrc());
                    if (!downloadHelper.isDownloaded(this, item)) {
                        downloadItems.add(item);
                    }
                }
                List<DownloadManager2.DownloadItem> downList = downloadItems.stream().distinct().collect(Collectors.toList());
                queuedDownloads = downloadHelper.enqueue(downList);
                downloadIds.addAll(queuedDownloads);
            }
        });

        findViewById(R.id.rLayout_share).setOnClickListener(v -> shareContent(v));

        findViewById(R.id.rLayout_play).setOnClickListener(v -> playAll(v));
        findViewById(R.id.mk_card_player).setOnClickListener(v -> openPlayer(v));
        // Toggles play and pause. The button's look is updated by the onPlayerStart and
        // onPlayerPause callbacks rather than here.
        playButton.setOnClickListener(v -> {
            MusicPlayerManager.getInstance().playPause();
        });

        mongolCode = MongolCode.INSTANCE;
        searchEdit = (MongolEditText) findViewById(R.id.mk_et);
        typeRecycler = (RecyclerView) findViewById(R.id.mk_type_recycler);
        searchRecycler = (RecyclerView) findViewById(R.id.mk_search_recycler);
        imeContainer = (ImeContainer) findViewById(R.id.ime_container);
        findViewById(R.id.mkBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // set up the ime
        net.studymongolian.mongollibrary.MongolInputMethodManager imeHelper = new net.studymongolian.mongollibrary.MongolInputMethodManager();
        imeHelper.addEditor(searchEdit);
        imeHelper.setIme(imeContainer);

        // This screen receives the container's requests to hide itself or to switch to the system
        // keyboard.
        imeContainer.setOnNonSystemImeListener(this);

        collectRecycler = (RecyclerView) findViewById(R.id.mk_recycler_collect);
        contentNullLayout = (RelativeLayout) findViewById(R.id.mRlContentNull);
        findViewById(R.id.mkBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry for the empty state: requests the collection page that the page counter currently
        // holds.
        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCollectSongs();
            }
        });
        // Same end-of-list paging as the search list, for the collection. It needs no search text
        // and calls loadCollectSongs after incrementing page.
        collectRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (!isLoading() && !isNoMore()) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        if (pastVisibleItems >= 0) {
                            page++;
                            loadCollectSongs();
                        }
                    }
                }
            }
        });


        // Draws the song that is already playing when the screen opens, before any player event
        // arrives. onChange returns early when nothing is loaded.
        onChange(MusicPlayerManager.getInstance().getPlayMusic());
        downloadHelper = new DownloadManager2(this);
        // 在Android 13+上请求通知权限

        requestNotificationPermission();
    }

    /**
     * Shares a link built from the current list. With no "id" extra it uses the theme's name and
     * logo, and does nothing until the theme has loaded. Otherwise the "page" extra picks the link
     * type: RankingPage gives rank, HomePage gives song, AlbumPage gives album, and anything else
     * gives singer. The link carries the id, and the share uses the "name" and "logo" extras.
     */
    public final void shareContent(View view) {
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            if (themeBean == null) {
                return;
            }
            ShareUtils.getInstance().share(this,
                    "https://my.site.example/member/music-popular-app.html",
                    themeBean.getData().getTheme().getName(),
                    themeBean.getData().getTheme().getLogo());
        } else {
            if (getIntent().getStringExtra("page").equals("RankingPage")) {
                ShareUtils.getInstance().share(this,
                        "https://my.site.example/member/music-album-app.html?type=rank&id=" + getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("name"),
                        getIntent().getStringExtra("logo"));
            } else if (getIntent().getStringExtra("page").equals("HomePage")) {
                ShareUtils.getInstance().share(this,
                        "https://my.site.example/member/music-album-app.html?type=song&id=" + getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("name"),
                        getIntent().getStringExtra("logo"));
            } else if (getIntent().getStringExtra("page").equals("AlbumPage")) {
                ShareUtils.getInstance().share(this,
                        "https://my.site.example/member/music-album-app.html?type=album&id=" + getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("name"),
                        getIntent().getStringExtra("logo"));
            } else {
                ShareUtils.getInstance().share(this,
                        "https://my.site.example/member/music-album-app.html?type=singer&id=" + getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("name"),
                        getIntent().getStringExtra("logo"));
            }
        }
    }

    /**
     * Passes each song of the current list to MusicPlayerManager.addMusic, in list order. With no
     * "id" extra the theme songs are used, including their type names. An empty or unloaded list
     * adds nothing.
     */
    public final void playAll(View view) {
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            for (int i = 0; i < themeSongs.size(); i++) {
                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                infoBean.setCreationDate(new Date());
                infoBean.setId(themeSongs.get(i).getId());
                infoBean.setName(themeSongs.get(i).getName());
                infoBean.setLogo(themeSongs.get(i).getLogo());
                infoBean.setShareUrl(themeSongs.get(i).getLogo());
                infoBean.setBgImg(themeSongs.get(i).getBgImg());
                infoBean.setDes(themeSongs.get(i).getDes());
                infoBean.setSort(themeSongs.get(i).getSort());
                infoBean.setReadTotal(themeSongs.get(i).getReadTotal());
                infoBean.setCommentTotal(themeSongs.get(i).getCommentTotal());
                infoBean.setUpTotal(themeSongs.get(i).getUpTotal());
                infoBean.setCollectTotal(themeSongs.get(i).getCollectTotal());
                infoBean.setShareTotal(themeSongs.get(i).getShareTotal());
                infoBean.setTypeName(themeSongs.get(i).getTypeName());
                infoBean.setSingerName(themeSongs.get(i).getSingerName());
                infoBean.setAlbumName(themeSongs.get(i).getAlbumName());
                infoBean.setUrl(themeSongs.get(i).getUrl());
                infoBean.setHaveLRC(themeSongs.get(i).getHaveLRC());
                infoBean.setLrc(themeSongs.get(i).getLrc());
                infoBean.setForm(themeSongs.get(i).getForm());
                infoBean.setPlayTotalTime(themeSongs.get(i).getPlayTotalTime());
                MusicPlayerManager.getInstance().addMusic(infoBean);
            }
        } else {
            for (int i = 0; i < songs.size(); i++) {
                MkMusicInfoBean infoBean = new MkMusicInfoBean();
                infoBean.setCreationDate(new Date());
                infoBean.setId(songs.get(i).getId());
                infoBean.setName(songs.get(i).getName());
                infoBean.setLogo(songs.get(i).getLogo());
                infoBean.setShareUrl(songs.get(i).getLogo());
                infoBean.setBgImg(songs.get(i).getBgImg());
                infoBean.setDes(songs.get(i).getDes());
                infoBean.setSort(songs.get(i).getSort());
                infoBean.setReadTotal(songs.get(i).getReadTotal());
                infoBean.setCommentTotal(songs.get(i).getCommentTotal());
                infoBean.setUpTotal(songs.get(i).getUpTotal());
                infoBean.setCollectTotal(songs.get(i).getCollectTotal());
                infoBean.setShareTotal(songs.get(i).getShareTotal());
                infoBean.setSingerName(songs.get(i).getSingerName());
                infoBean.setAlbumName(songs.get(i).getAlbumName());
                infoBean.setUrl(songs.get(i).getUrl());
                infoBean.setHaveLRC(songs.get(i).getHaveLRC());
                infoBean.setLrc(songs.get(i).getLrc());
                infoBean.setForm(songs.get(i).getForm());
                infoBean.setPlayTotalTime(songs.get(i).getPlayTotalTime());
                MusicPlayerManager.getInstance().addMusic(infoBean);
            }
        }
    }

    /**
     * Opens the full player only when the player's music list has songs, so an empty player is
     * never shown.
     */
    public final void openPlayer(View view) {
        if (!MusicPlayerManager.getInstance().getMusicList().isEmpty()) {
            showPlayerFragment();
        }
    }

    @Override
    public void onBufferingUpdate(int i2) {

    }

    /**
     * Reloads the mini-player cover for the new song and sets the button state. A null song, sent
     * when nothing is loaded, leaves the views unchanged.
     */
    @Override
    public void onChange(MkMusicInfoBean infoBean) {
        if (infoBean == null)
            return;
        Glide.with(activitySelf).
                load(infoBean.getLogo()).
                placeholder(R.mipmap.mk_default_cover).
                error(R.mipmap.mk_default_cover).
                fallback(R.mipmap.mk_default_cover).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).
                into(songCover);

        // A song that is still preparing counts as playing, so the button already offers pause
        // while the audio loads.
        playButton.setSelected(MusicPlayerManager.getInstance().isPlaying() || MusicPlayerManager.getInstance().isPreparing());
        playButton.setContentDescription(getString(playButton.isSelected() ? R.string.mk_music_pause : R.string.mk_music_play)); // what a tap does
    }

    /**
     * Stops player callbacks to this destroyed screen, and unregisters the download receiver if
     * completion never cleared it.
     */
    @Override
    public void onDestroy() {
        MusicPlayerManager.getInstance().removeOnPlayerEventListener(this);
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Hides the custom keyboard container, both on the container's request and after a search.
     */
    @Override
    public void onHideKeyboardRequest() {
        imeContainer.setVisibility(View.GONE);
    }

    /**
     * Replaces the stored intent so that later getIntent calls, including the notification check,
     * read the new extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotificationIntent();
    }

    @Override
    public void onPlayerPause() {
        // Pause leaves the button unselected and labels it with the play action a tap would now
        // take.
        playButton.setSelected(false);
        playButton.setContentDescription(getString(R.string.mk_music_play));
    }

    @Override
    public void onPlayerStart() {
        // Start selects the button and labels it with the pause action.
        playButton.setSelected(true);
        playButton.setContentDescription(getString(R.string.mk_music_pause));
    }

    @Override
    public void onPublish(int i2) {

    }

    /**
     * Back first hides an open player fragment, and closes the screen only when no player is
     * showing.
     */
    @Override
    public void onBackPressed() {
        if (playerFragment != null && playerShown) {
            hidePlayerFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Swaps the custom keyboard for the system one: the container is hidden and the system input
     * method is asked to show for searchEdit.
     */
    @Override
    public void onSystemKeyboardRequest() {
        imeContainer.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activitySelf.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEdit, 0);
        }
    }

    public final void setNoMoreFlag(boolean z) {
        isNoMore = z;
    }

    public final void setLoading(boolean z) {
        isLoading = z;
    }

    /**
     * Once the music service connects, the screen registers for player events again and checks for
     * a pending notification request to open the player.
     */
    @Override
    public void onMusicServiceConnected() {
        super.onMusicServiceConnected();
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
        handleNotificationIntent();
    }

    /**
     * Builds a popup for choosing songs from a loaded list, with select-all, download and
     * add-to-collection actions. It fills the screen width at 90% of the display height, dims the
     * activity behind it, and is stored in popupWindow so a successful like or completed downloads
     * can close it.
     */
    public final void showBatchPopup(List<MkMusicSongBean.DataBean.ListBean> songs) {
        View popView = LayoutInflater.from(this).inflate(R.layout.mk_pop_batch, null); // ⚠️使用 activity 实例作为上下文
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) activitySelf.getSystemService(Activity.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        // For example, a display 2400 pixels tall gives a popup height of 2160.
        int height = (int) (dm.heightPixels * 0.9); // ⚠️ 直接用屏幕像素计算
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height);

        // Dims the activity to half opacity. The dismiss listener sets it back to full opacity,
        // however the popup closes.
        backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkAlbumActivity.this, 1f);
            }
        });

        backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkAlbumActivity.this, 1f);
            }
        });

        ImageView checkImage = popView.findViewById(R.id.mk_check);

        popView.findViewById(R.id.rLayout_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing through the button also runs the dismiss listener, which
                        // restores the window alpha.
                        popupWindow.dismiss();
                    }
                });


        RecyclerView recyclerView = popView.findViewById(R.id.mk_recycler_play);
        // The adapter holds the selection state that select-all changes and the like action reads.
        BatchSongAdapter batchAdapter = new BatchSongAdapter(R.layout.mk_item_pop_batch, songs);
        allSelected = false;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MkAlbumActivity.this.activitySelf);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(batchAdapter);
        popView.findViewById(R.id.mk_rLayout_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allSelected lives on the activity and is cleared whenever a popup is built. The
                // checkbox image is switched together with the adapter
                // selection.
                if (!allSelected) {
                    batchAdapter.selectAll();
                    checkImage.setImageResource(R.mipmap.mk_checkbox);
                    allSelected = true;
                } else {
                    batchAdapter.unselectAll();
                    checkImage.setImageResource(R.mipmap.mk_agreement_nor);
                    allSelected = false;
                }
            }
        });
        popView.findViewById(R.id.mk_rLayout_download)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds download items from the whole list passed in, not from the
                        // adapter's selection, and skips songs already downloaded. It then removes
                        // duplicates, queues the rest and records their ids for the receiver.
                        List<DownloadManager2.DownloadItem> downloadItems = new ArrayList<>();
                        for (int i = 0; i < songs.size(); i++) {
                            DownloadManager2.DownloadItem item = new DownloadManager2.DownloadItem();
                            item.setId(songs.get(i).getId());
                            item.setUrl(songs.get(i).getUrl());
                            item.setSinger(songs.get(i).getSingerName());
                            item.setName(songs.get(i).getName());
                            item.setDuration(""+songs.get(i).getPlayTotalTime());
                            item.setLogo(songs.get(i).getLogo());
                            item.setLrc(songs.get(i).getLrc());
                            if (!downloadHelper.isDownloaded(activitySelf, item)) {
                                downloadItems.add(item);
                            }
                        }
                        List<DownloadManager2.DownloadItem> downList = downloadItems.stream().distinct().collect(Collectors.toList());
                        queuedDownloads = downloadHelper.enqueue(downList);
                        downloadIds.addAll(queuedDownloads);
                    }
                });

        popView.findViewById(R.id.mk_rLayout_like)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding to the collection needs a stored user id; without one only a
                        // login hint is shown.
                        if (SpUtils.contains(activitySelf, "userID")) {
                            // Joins the selected ids with a comma after each one. For example, ids
                            // a and b give "a,b,". An empty selection sends an empty string.
                            StringBuilder objectid = new StringBuilder();
                            for (int i = 0; i < batchAdapter.getSelectedList().size(); i++) {
                                objectid.append(batchAdapter.getSelectedList().get(i).getId());
                                objectid.append(",");
                            }
                            likeSongsRequest(SpUtils.get(activitySelf,
                                            "userID",
                                            "")
                                            .toString(),
                                    objectid.toString());
                        } else {
                            ToastUtils2.show(MkAlbumActivity.this.activitySelf,
                                    getString(R.string.mk_login_hint_toast));
                        }
                    }
                });

        // 点击外部不关闭
        popupWindow.setOutsideTouchable(false);

        // 显示在屏幕底部
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popView);
    }

    /**
     * Same popup as showBatchPopup for theme songs: it uses BatchThemeAdapter and the theme item
     * type, and the same dimming, select-all, download and like behaviour.
     */
    public final void showThemeBatchPopup(List<MkMusicThemeBean.DataBean.ListBean> songs) {
        View popView = LayoutInflater.from(this).inflate(R.layout.mk_pop_batch, null); // ⚠️使用 activity 实例作为上下文
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) activitySelf.getSystemService(Activity.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        // For example, a display 2000 pixels tall gives a popup height of 1800.
        int height = (int) (dm.heightPixels * 0.9); // ⚠️ 直接用屏幕像素计算
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height);

        backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkAlbumActivity.this, 1f);
            }
        });

        backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkAlbumActivity.this, 1f);
            }
        });

        ImageView checkImage = popView.findViewById(R.id.mk_check);

        popView.findViewById(R.id.rLayout_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

        RecyclerView recyclerView = popView.findViewById(R.id.mk_recycler_play);
        // Theme items need their own adapter; its selection feeds the like action below.
        BatchThemeAdapter batchAdapter = new BatchThemeAdapter(R.layout.mk_item_pop_batch, songs);
        allSelected = false;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MkAlbumActivity.this.activitySelf);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(batchAdapter);
        popView.findViewById(R.id.mk_rLayout_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allSelected) {
                    batchAdapter.selectAll();
                    checkImage.setImageResource(R.mipmap.mk_checkbox);
                    allSelected = true;
                } else {
                    batchAdapter.unselectAll();
                    checkImage.setImageResource(R.mipmap.mk_agreement_nor);
                    allSelected = false;
                }
            }
        });
        popView.findViewById(R.id.mk_rLayout_download)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Queues the whole theme list passed in, minus songs already downloaded,
                        // and records the new ids so completion can be tracked.
                        List<DownloadManager2.DownloadItem> downloadItems = new ArrayList<>();
                        for (int i = 0; i < songs.size(); i++) {
                            DownloadManager2.DownloadItem item = new DownloadManager2.DownloadItem();
                            item.setId(songs.get(i).getId());
                            item.setUrl(songs.get(i).getUrl());
                            item.setSinger(songs.get(i).getSingerName());
                            item.setName(songs.get(i).getName());
                            item.setDuration(""+songs.get(i).getPlayTotalTime());
                            item.setLogo(songs.get(i).getLogo());
                            item.setLrc(songs.get(i).getLrc());
                            if (!downloadHelper.isDownloaded(activitySelf, item)) {
                                downloadItems.add(item);
                            }
                        }
                        List<DownloadManager2.DownloadItem> downList = downloadItems.stream().distinct().collect(Collectors.toList());
                        queuedDownloads = downloadHelper.enqueue(downList);
                        downloadIds.addAll(queuedDownloads);
                    }
                });

        popView.findViewById(R.id.mk_rLayout_like)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SpUtils.contains(activitySelf, "userID")) {
                            // Selected theme ids are joined with a trailing comma after each one,
                            // the same way as in showBatchPopup.
                            StringBuilder objectid = new StringBuilder();
                            for (int i = 0; i < batchAdapter.getSelectedList().size(); i++) {
                                objectid.append(batchAdapter.getSelectedList().get(i).getId());
                                objectid.append(",");
                            }
                            likeSongsRequest(SpUtils.get(activitySelf,
                                            "userID",
                                            "")
                                            .toString(),
                                    objectid.toString());
                        } else {
                            ToastUtils2.show(MkAlbumActivity.this.activitySelf,
                                    getString(R.string.mk_login_hint_toast));
                        }
                    }
                });

        // 点击外部不关闭
        popupWindow.setOutsideTouchable(false);

        // 显示在屏幕底部
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popView);
    }

    /**
     * Shows the full player over the activity content. It does nothing while already shown. The
     * first call adds a new fragment to android.R.id.content, and later calls show the hidden one.
     * The enter animation plays in both cases, and the flag is set so back and repeated taps
     * behave.
     */
    public final void showPlayerFragment() {
        if (playerShown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.mk_dialog_bottom_in,0);
        if (playerFragment == null) {
            playerFragment = new PlayerFragment();
            transaction.add(android.R.id.content,playerFragment);
        } else {
            transaction.show(playerFragment);
        }
        transaction.commit();
        playerShown = true;
    }

    public final void handleNotificationIntent() {
        Intent intent = getIntent();
        // Any intent carrying this extra opens the player once. The extra is then removed from
        // the intent, so a later call from onNewIntent or onMusicServiceConnected does not
        // reopen it. The "activity", "id", "page", "name" and "logo" extras that click handlers
        // read through getIntent() afterwards are kept.
        if (intent.hasExtra("net.dravator.eedsrm.notification")) {
            // showPlayerFragment returns early if the player is already visible, so this extra
            // never stacks a second fragment.
            showPlayerFragment();
            intent.removeExtra("net.dravator.eedsrm.notification");
        }
    }

    /**
     * Posted through notifyDownloadComplete once every download queued from this screen has
     * succeeded.
     */
    public final void notifyDownloadDone() {
        Toast.makeText(this, "全部下载完成!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One receiver at a time: it is registered on resume unless one still is, and unregistered
        // in checkDownloadsComplete, once all downloads have succeeded, or in onDestroy.
        if (downloadReceiver != null) return;
        // The receiver compares itself with the field, so broadcasts delivered to an instance that
        // has already been replaced or cleared are ignored.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 marks a broadcast without a download id. The contains check keeps downloads
                // queued by other screens from triggering the completion check; a broadcast that
                // arrives after the receiver was unregistered is dropped.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // 验证是否属于当前activity的下载
                if (downloadIds.contains(id) && downloadReceiver == this) {
                    // Each matching broadcast queries every tracked id again, because downloads
                    // can finish in any order.
                    checkDownloadsComplete();
                }
            }
        };

        // 注册接收器
        DownloadManager2.registerDownloadReceiver(activitySelf, downloadReceiver);
    }

}
