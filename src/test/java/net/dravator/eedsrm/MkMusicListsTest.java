/*
 * Robolectric tests that drive the music module's screens from the home tabs against the `server`
 * backend stub, covering rankings, favourites, downloads, search, singers, albums, the theme page
 * and music videos. Each test reaches its screen through openFromTab, which clicks a bottom tab,
 * clicks the row whose text matches a string resource and takes the activity that was started.
 * tapRow idles the main looper and lays out the window before tapping, so that a RecyclerView
 * holder exists for the position. `player` is the process-wide MusicPlayerManager, whose queue
 * MkTestBase clears before each test and stops after it, so playback assertions see only what the
 * current test started. Most tests wait on an adapter field becoming non-null, because the screens
 * create it only when the backend's answer has arrived.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.Screen;
import com.dravator.basic.common.service.MkService;

import net.dravator.eedsrm.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.Set;

import music.MusicPlayerManager;
import user.UserManager;
import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkMusicListsTest extends MkTestBase {
    /**
     * The singleton the screens play through; assertions read the song it holds and its queue.
     */
    private final MusicPlayerManager player = MusicPlayerManager.getInstance();

    /** Opens the home, goes to the tab and taps the row with the title. */
    private static <T extends android.app.Activity> T openFromTab(int tab, int title, Class<T> type) throws Exception {
        // The module's service is looked up through ARouter and opened on the Application before
        // the home screen starts.
        ARouter.getInstance().navigation(MkService.class).open(RuntimeEnvironment.getApplication());
        MkHomeActivity home = openStarted(MkHomeActivity.class);
        // Logged out, the condition holds at once; logged in, it waits until "userID" is stored in
        // the home's preferences.
        waitFor(() -> !UserManager.getInstance().isLogin() || SpUtils.contains(home, "userID")); // the host user synced
        // `tab` indexes the five bottom buttons in order (0 home … 4 mine), and the same index
        // then picks `home.fragments`, so the fragment list must follow the button order; an index
        // outside 0..4 throws.
        home.findViewById(new int[] {R.id.mRbHome, R.id.mRbHear, R.id.mRbSearch, R.id.mRbLook, R.id.mRbMine}[tab]).performClick();
        android.widget.LinearLayout rows = home.fragments.get(tab).entryList;
        // `row` returns null until a child carries exactly the title's text, so the wait ends once
        // the backend's rows are added.
        waitFor(() -> row(rows, home.getString(title)) != null); // some rows come from the backend
        row(rows, home.getString(title)).performClick();
        return openStarted(type);
    }

    /**
     * Scans only the direct children and casts each to TextView, so any other kind of child throws
     * ClassCastException; the first exact text match wins and null means no match.
     */
    private static View row(android.widget.LinearLayout rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) return rows.getChildAt(i);
        }
        return null;
    }

    /** Taps the row through the window, laid out at 480x800. */
    private static void tapRow(RecyclerView list, int position) {
        // Runs posted main-thread work, such as adapter updates, before layout.
        shadowOf(Looper.getMainLooper()).idle();
        Screen.layOut(list.getRootView());
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so a
        // row below the 800-pixel window throws a NullPointerException here.
        Screen.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aRankingsSongsArePlayedQueuedFavouritedAndDownloaded() throws Exception {
        // Favourites and downloads below belong to user "1".
        logInAs("1", "seed-session-1");
        MkRankingActivity ranking = openFromTab(1, R.string.mk_tab_ranking, MkRankingActivity.class);
        waitFor(() -> ranking.rankingAdapter != null);
        assertEquals("本周热歌", ranking.rankingList.get(0).getDes());
        // The first ranking opens its songs in MkAlbumActivity.
        tapRow(ranking.rankingRecycler, 0);
        MkAlbumActivity songs = openStarted(MkAlbumActivity.class);
        waitFor(() -> songs.albumAdapter != null);
        assertEquals(2, songs.albumAdapter.getItemCount());

        // Tapping the second row plays that song on its own.
        tapRow(songs.albumRecycler, 1);
        assertEquals("牧歌", player.getPlayMusic().getName());
        // The play-all control replaces the queue with the list's songs, so the queue size equals
        // the adapter's two rows.
        Screen.tap(songs.findViewById(R.id.rLayout_play));
        assertEquals(2, player.getMusicList().size());

        // Batch mode: the popup selects every song, then favourites the selection in one request.
        Screen.tap(songs.findViewById(R.id.rLayout_batch));
        View popup = songs.popupWindow.getContentView();
        Screen.tap(popup.findViewById(R.id.mk_rLayout_all));
        Screen.tap(popup.findViewById(R.id.mk_rLayout_like));
        waitFor(() -> !songs.popupWindow.isShowing()); // closed on the backend's answer
        // The set holds three ids while the list has two songs, so the user's earlier favourite
        // stays next to the two added ones.
        assertEquals(Set.of("s1", "s2", "s3"), server.mkFavouriteSongs("1"));

        Screen.tap(songs.findViewById(R.id.rLayout_download));
        // One DownloadManager request per song.
        assertEquals(2, shadowOf(songs.getSystemService(DownloadManager.class)).getRequestCount());
        File folder = new File(songs.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "OrdosMusic");
        assertTrue(new File(folder, "s1_草原_" + songs.songs.get(0).getSingerName() + "_240.lrc").exists());
        DownloadManager downloads = songs.getSystemService(DownloadManager.class);
        // Each request is marked successful and its completion is broadcast with its id, as the
        // system would do; the toast checked next appears only after the last one.
        for (long id : songs.downloadIds) {
            shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            songs.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部下载完成!", ShadowToast.getTextOfLatestToast());
        // The ranking screen is still alive under the songs screen, so its share control can be
        // tapped here.
        Screen.tap(ranking.findViewById(R.id.mkRightShare));
        assertTrue(MkMediaTest.sharedText().contains("music-ranking-app.html"));
        Screen.tap(ranking.findViewById(R.id.mkLeftBack));
        assertTrue(ranking.isFinishing());
    }

    @Test
    public void aShareTappedBeforeTheRankingHasComeDoesNothing() throws Exception {
        logInAs("1", "seed-session-1");
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        server.slow.put("/mk/getRankings", answer);
        MkRankingActivity ranking = openFromTab(1, R.string.mk_tab_ranking, MkRankingActivity.class);
        // Clears earlier starts, so the null checked below can only come from the share tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(ranking.findViewById(R.id.mkRightShare)); // the ranking is still on its way: nothing to share yet
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Releases the held rankings answer.
        answer.countDown();
        waitFor(() -> ranking.rankingAdapter != null);
        // Once the ranking has arrived, the same tap shares its page.
        Screen.tap(ranking.findViewById(R.id.mkRightShare));
        assertTrue(MkMediaTest.sharedText().contains("music-ranking-app.html"));
    }

    @Test
    public void myFavouriteSongsAreListedAndOneIsDeleted() throws Exception {
        logInAs("1", "seed-session-1");
        MkCollectMusicActivity mine = openFromTab(4, R.string.mk_tab_collect_music, MkCollectMusicActivity.class);
        waitFor(() -> mine.adapter != null);
        assertEquals("鸿雁", mine.collects.get(0).getName());
        tapRow(mine.rvCollect, 0);
        mine.rvCollect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mk_rLayout_delete).performClick();
        waitFor(() -> mine.adapter.getItemCount() == 0);
        // The deletion reached the backend, not only the list.
        assertTrue(server.mkFavouriteSongs("1").isEmpty());
    }

    /** Eleven favourites, ten a page: after one on page 1 is deleted, the eleventh still shows at the end. */
    @Test
    public void aFavouriteDeletedOnTheFirstPageLeavesNoneOut() throws Exception {
        logInAs("1", "seed-session-1");
        // Ten ids on top of the seeded favourite make eleven, one more than a page.
        server.mkFavouriteSongs("1").addAll(Set.of("s1", "s2", "f1", "f2", "f3", "f4", "f5", "f6", "f7", "f8"));
        MkCollectMusicActivity mine = openFromTab(4, R.string.mk_tab_collect_music, MkCollectMusicActivity.class);
        waitFor(() -> mine.adapter != null);
        tapRow(mine.rvCollect, 0);
        mine.rvCollect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mk_rLayout_delete).performClick();
        // The list has reloaded once "s2" leads it, meaning "s1" is gone.
        waitFor(() -> "s2".equals(mine.collects.get(0).getId()));
        // Scrolling to the last loaded row and laying out brings the list's end into view.
        mine.rvCollect.scrollToPosition(mine.collects.size() - 1);
        Screen.layOut(mine.rvCollect.getRootView());
        // "s3" is the seeded favourite, outside the ten added ids; seeing it last shows that the
        // deletion did not make the following page skip a row.
        waitFor(() -> "s3".equals(mine.collects.get(mine.collects.size() - 1).getId()));
    }

    @Test
    public void myFavouriteSongsShowWhenARetryAfterAFailureSucceeds() throws Exception {
        // The user id is written straight to preferences instead of going through logInAs.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1");
        android.content.SharedPreferences.Editor settings = android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // commit() writes at once, so the activity built next reads this address.
        settings.putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        // Built directly rather than through a tab, so that its first request uses the failing
        // address.
        MkCollectMusicActivity mine = org.robolectric.Robolectric.buildActivity(MkCollectMusicActivity.class).setup().get();
        waitFor(() -> mine.mRlContentNull.getVisibility() == View.VISIBLE);
        settings.putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, server.url()).commit();
        // The empty view's image is the retry control.
        mine.findViewById(R.id.mIvContent).performClick();
        waitFor(() -> mine.adapter != null);
        assertEquals(View.VISIBLE, mine.rvCollect.getVisibility());
        assertEquals(View.GONE, mine.mRlContentNull.getVisibility());
    }

    @Test
    public void theMusicSearchFindsSongsBySongTitleAndSingersByName() throws Exception {
        MkSearchActivity search = openFromTab(2, R.string.mk_tab_search, MkSearchActivity.class);
        ((EditText) search.findViewById(R.id.mk_et)).setText("鸿");
        search.findViewById(R.id.mk_search_layout).performClick();
        waitFor(() -> search.musicAdapter != null);
        assertEquals("s3", search.songs.get(0).getId());

        // Switches the search type to singers; results of either type land in the same `songs`
        // list.
        tapRow(search.typeRecycler, 1);
        ((EditText) search.findViewById(R.id.mk_et)).setText("乌兰");
        search.findViewById(R.id.mk_search_layout).performClick();
        // Only one singer, "g2", matches the new text.
        waitFor(() -> search.songs.size() == 1 && "g2".equals(search.songs.get(0).getId()));
    }

    @Test
    public void theSingerBrowserFiltersByCategoryAndLetterAndOpensTheSingersSongs() throws Exception {
        // Both singers are listed before any filter.
        MkSingerActivity singers = openFromTab(1, R.string.mk_tab_singer, MkSingerActivity.class);
        waitFor(() -> singers.singerAdapter != null && singers.singers.size() == 2);
        // The category at position 2 leaves only "g2".
        tapRow(singers.sortRecycler, 2);
        waitFor(() -> singers.singers.size() == 1 && "g2".equals(singers.singers.get(0).getId()));
        // Position 5 opens the letter card instead of filtering.
        tapRow(singers.sortRecycler, 5);
        assertEquals(View.VISIBLE, singers.singerCard.getVisibility());
        // The letter at position 16 leaves only "g1".
        tapRow(singers.letterRecycler, 16);
        waitFor(() -> singers.singers.size() == 1 && "g1".equals(singers.singers.get(0).getId()));
        singers.findViewById(R.id.rl_close).performClick();
        // With the card closed, the remaining singer's row opens their two songs.
        tapRow(singers.singerRecycler, 0);
        MkAlbumActivity songs = openStarted(MkAlbumActivity.class);
        waitFor(() -> songs.albumAdapter != null && songs.songs.size() == 2);
        tapRow(songs.albumRecycler, 1);
        // The row tapped is the one that plays, matched by id.
        assertEquals(songs.songs.get(1).getId(), player.getPlayMusic().getId());
    }

    @Test
    public void theAlbumGridOpensAnAlbumsSongs() throws Exception {
        MkAlbumListActivity albums = openFromTab(1, R.string.mk_tab_album, MkAlbumListActivity.class);
        // Both albums must be in the grid before the second can be tapped.
        waitFor(() -> albums.adapter != null && albums.adapter.getItemCount() == 2);
        tapRow(albums.recyclerView, 1);
        MkAlbumActivity songs = openStarted(MkAlbumActivity.class);
        waitFor(() -> songs.albumAdapter != null);
        assertEquals("鸿雁", songs.songs.get(0).getName());
        tapRow(songs.albumRecycler, 0);
        assertEquals("鸿雁", player.getPlayMusic().getName());
    }

    @Test
    public void theThemeSongsPlayAndTheMiniPlayerOpensThePlayer() throws Exception {
        // The theme row opens MkAlbumActivity in its theme form, filled through `themeAdapter`.
        MkAlbumActivity theme = openFromTab(1, R.string.mk_tab_theme, MkAlbumActivity.class);
        waitFor(() -> theme.themeAdapter != null);
        assertEquals("草原上的歌", theme.desText.getText().toString());
        tapRow(theme.albumRecycler, 1);
        // Lets the player's state reach the play button before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("鸿雁", player.getPlayMusic().getName());
        assertTrue(theme.playButton.isSelected());
        assertEquals(theme.getString(R.string.mk_music_pause), theme.playButton.getContentDescription()); // the word says what a tap does
        com.dravator.basic.Screen.tap(theme.playButton);
        // Tapping the selected button pauses playback and clears the selection.
        assertTrue(!player.isPlaying() && !theme.playButton.isSelected());
        assertEquals(theme.getString(R.string.mk_music_play), theme.playButton.getContentDescription());

        // The mini player's card shows the player fragment inside the same activity.
        theme.findViewById(R.id.mk_card_player).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("鸿雁", theme.playerFragment.nameText.getText().toString());
        // Back closes only the player fragment and leaves the activity open.
        theme.onBackPressed();
        assertTrue(!theme.playerShown && !theme.isFinishing());
    }

    @Test
    public void theSearchBesideTheMiniPlayerOpensAFoundSingersSongs() throws Exception {
        // The music-search row also opens MkAlbumActivity, this time with its search bar shown.
        MkAlbumActivity search = openFromTab(2, R.string.mk_tab_music_search, MkAlbumActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.mk_search).getVisibility());
        // Position 1 switches the search to singers, so the result row opens that singer's songs.
        tapRow(search.typeRecycler, 1);
        ((EditText) search.findViewById(R.id.mk_et)).setText("乌兰");
        search.findViewById(R.id.mk_search_layout).performClick();
        waitFor(() -> search.searchAdapter != null);
        tapRow(search.searchRecycler, 0);
        MkAlbumActivity singer = openStarted(MkAlbumActivity.class);
        waitFor(() -> singer.albumAdapter != null);
        assertEquals("s3", singer.songs.get(0).getId());
    }

    @Test
    public void favouriteSongsBesideTheMiniPlayerPlayAndAreDeleted() throws Exception {
        logInAs("1", "seed-session-1");
        // Favourites open in MkAlbumActivity beside the mini player and are listed through
        // `collectAdapter`.
        MkAlbumActivity mine = openFromTab(4, R.string.mk_tab_favourite_songs, MkAlbumActivity.class);
        waitFor(() -> mine.collectAdapter != null);
        tapRow(mine.collectRecycler, 0);
        assertEquals("鸿雁", player.getPlayMusic().getName());
        mine.collectRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mk_rLayout_delete).performClick();
        waitFor(() -> mine.collectAdapter.getItemCount() == 0);
        assertTrue(server.mkFavouriteSongs("1").isEmpty());
    }

    /**
     * Compares the data source that GSYVideoManager's media player was given with the one
     * Robolectric builds for the url; the looper is idled first so the player has been set up.
     */
    private static void assertPlayingVideo(String url) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                shadowOf(GSYVideoManager.instance().getPlayer().getMediaPlayer()).getDataSource());
    }

    @Test
    public void aMusicVideoPlaysAndAnotherIsPickedFromTheList() throws Exception {
        MkMVListActivity mv = openFromTab(3, R.string.mk_tab_mv, MkMVListActivity.class);
        // The first video plays as soon as the list opens, without a tap.
        assertPlayingVideo("https://music.example/m1.mp4");
        waitFor(() -> mv.mvAdapter != null);
        // Picking the second row switches the same player to its video.
        tapRow(mv.recyclerView, 1);
        assertPlayingVideo("https://music.example/m2.mp4");
    }
}
