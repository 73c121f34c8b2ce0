/*
 * Robolectric tests of the Mine tab's list screens: comments, collects, likes, reading history and
 * downloaded songs, each reached through MkAccountTest.openFromMine. Tests seed data on the shared
 * server, through ApiClient, in Realm or as files. They then check listing order, which detail
 * screen a row opens, single and bulk deletes confirmed in a dialog, empty states, and paging,
 * where a failed page 2 must not hide page 1 and a return from a detail reloads page 1. row forces
 * a layout pass before picking a row, and opened reads which activity was started.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.realm.Realm;

import net.dravator.eedsrm.activity.MkArticleDetailsActivity;
import net.dravator.eedsrm.activity.MkCollectActivity;
import net.dravator.eedsrm.activity.MkCommentActivity;
import net.dravator.eedsrm.activity.MkLikeActivity;
import net.dravator.eedsrm.activity.MkRadioDetailsActivity;
import net.dravator.eedsrm.activity.MkRecordActivity;
import net.dravator.eedsrm.activity.MkVideoDetailsActivity;
import net.dravator.eedsrm.bean.MkRecordBean;
import net.dravator.eedsrm.activity.MkDownloadActivity;
import net.dravator.eedsrm.bean.MkMusicInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;

import music.MusicPlayerManager;
import network.ApiCallback;
import network.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class MkListsTest extends MkTestBase {
    @Test
    public void myCommentsAreListedAndDeletedAll() throws Exception {
        logInAs("1", "seed-session-1");
        MkCommentActivity comments = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_comment), MkCommentActivity.class);
        // User 1 has two comments on the server, listed with the given content first.
        waitFor(() -> comments.adapter != null && comments.adapter.getItemCount() == 2);
        assertEquals("今年好收成", comments.comments.get(0).getCommentContent());

        comments.findViewById(R.id.mk_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mk_confirm_btn).performClick();
        waitFor(() -> server.mkComments().size() == 1);
        // Deleting all removes only user 1's comments; the one left belongs to user 2.
        assertEquals("2", server.mkComments().get(0).get("userId").getAsString());
    }

    /** With no comments the page shows its empty state with its word; a tap on it asks again. */
    @Test
    public void anEmptyCommentPageReloadsOnATapOnItsWord() throws Exception {
        logInAs("3", "seed-session-3");
        MkCommentActivity comments = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_comment), MkCommentActivity.class);
        View retry = comments.findViewById(R.id.mIvContent);
        waitFor(retry::isShown);
        assertTrue(retry instanceof com.dravator.basic.common.widget.WordImageButton && "暂无内容".equals(retry.getContentDescription()));
        // a comment made since on another device shows after a tap on the empty state
        com.google.gson.JsonObject later = server.mkComments().get(0).deepCopy();
        // The copy is reassigned to user 3, so the retry finds exactly one comment and the empty
        // state hides.
        later.addProperty("userId", "3");
        server.mkComments().add(later);
        com.dravator.basic.Screen.tap(retry);
        waitFor(() -> comments.comments.size() == 1 && !retry.isShown());
    }

    /** The row at position, after a layout pass (a tap marks the item read and redraws the list). */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // An exact 320 by 2000 measure and layout makes the recycler bind rows down to that
        // height, so the early positions have view holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String opened(android.app.Activity list) {
        return shadowOf(list).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myCollectsNewestFirstOpenByTypeAndAreDeletedOneAndAll() throws Exception {
        logInAs("1", "seed-session-1");
        MkCollectActivity collects = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_collect), MkCollectActivity.class);
        waitFor(() -> collects.adapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Collects come newest first, so 103 leads; rows 0, 1 and 2 open the article, video and
        // radio detail screens by their types.
        assertEquals("103", collects.articles.get(0).getDataId());
        row(collects.rvCollect, 0).performClick();
        assertEquals(MkArticleDetailsActivity.class.getName(), opened(collects));
        row(collects.rvCollect, 1).performClick();
        assertEquals(MkVideoDetailsActivity.class.getName(), opened(collects));
        row(collects.rvCollect, 2).performClick();
        assertEquals(MkRadioDetailsActivity.class.getName(), opened(collects));

        // A row's own delete removes that one collect on the server; the bulk delete then clears
        // the rest, leaving user 1's likes.
        row(collects.rvCollect, 0).findViewById(R.id.mk_delete).performClick();
        waitFor(() -> collects.articles.size() == 2);
        assertFalse(server.mkOperation("1", "103", 2));
        collects.findViewById(R.id.mk_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mk_confirm_btn).performClick();
        waitFor(() -> collects.mRlContentNull.getVisibility() == View.VISIBLE);
        assertFalse(server.mkOperation("1", "3013", 2) || server.mkOperation("1", "7001", 2));
        assertTrue(server.mkOperation("1", "102", 1)); // likes stay
    }

    /** Logs user 1 in and has them like (type 1) or collect (type 2) each item. */
    private void operate(int type, String... ids) throws Exception {
        logInAs("1", "seed-session-1");
        // A one-element array lets the anonymous callback count successes; the wait ends when
        // every id has answered with success.
        int[] added = {0};
        for (String id : ids) {
            ApiClient.addOperation("1", id, type, new ApiCallback<Object>(RuntimeEnvironment.getApplication()) {
                @Override
                public void onSuccess(Object data) {
                    added[0]++;
                }
            });
        }
        waitFor(() -> added[0] == ids.length);
    }

    /**
     * With 13 collects: a failed page 2 keeps page 1 shown; back from a detail page the list is page 1 afresh, not
     * page 2 once more.
     */
    @Test
    public void aLaterPageOfCollectsFailsWithoutHidingTheListAndIsNotAddedAgainOnReturn() throws Exception {
        // Ten collects added here on top of the three user 1 already holds give 13: page 1 shows
        // 10 and page 2 the other 3.
        operate(2, "101", "102", "3011", "3012", "4011", "4012", "7002", "7003", "7004", "7005");
        MkCollectActivity collects = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_collect), MkCollectActivity.class);
        waitFor(() -> collects.articles != null && collects.articles.size() == 10);
        android.content.SharedPreferences.Editor settings = android.preference.PreferenceManager.getDefaultSharedPreferences(collects).edit();
        // Pointing the base URL preference at port 1 on the loopback address makes the page 2
        // request fail; the page counter goes back to 1 and the list stays visible.
        settings.putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        collects.refreshListener.onLoadMore();
        waitFor(() -> collects.page == 1);
        assertEquals(View.VISIBLE, collects.rvCollect.getVisibility());
        // With the server's URL restored, load more brings the count to 13.
        settings.putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, server.url()).commit();
        collects.refreshListener.onLoadMore();
        waitFor(() -> collects.articles.size() == 13);

        row(collects.rvCollect, 0).performClick();
        // Returning RESULT_OK from the detail screen reloads page 1, so the list is 10 again
        // rather than page 2 being appended a second time.
        shadowOf(collects).receiveResult(shadowOf(collects).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> collects.articles.size() == 10);
    }

    /** With 11 likes, as with collects: a failed page 2 keeps page 1 shown; back from a detail the list is page 1. */
    @Test
    public void aLaterPageOfLikesFailsWithoutHidingTheListAndIsNotAddedAgainOnReturn() throws Exception {
        // Ten likes plus the one user 1 already has on 102 give 11, so page 2 holds a single like.
        operate(1, "101", "3011", "3012", "4011", "4012", "7001", "7002", "7003", "7004", "7005");
        MkLikeActivity likes = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_like), MkLikeActivity.class);
        waitFor(() -> likes.dataList != null && likes.dataList.size() == 10);
        android.content.SharedPreferences.Editor settings = android.preference.PreferenceManager.getDefaultSharedPreferences(likes).edit();
        settings.putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        likes.refreshListener.onLoadMore();
        waitFor(() -> likes.page == 1);
        assertEquals(View.VISIBLE, likes.recyclerView.getVisibility());
        settings.putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, server.url()).commit();
        likes.refreshListener.onLoadMore();
        waitFor(() -> likes.dataList.size() == 11);

        row(likes.recyclerView, 0).performClick();
        shadowOf(likes).receiveResult(shadowOf(likes).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> likes.dataList.size() == 10);
    }

    @Test
    public void myLikesAreListedAndDeletedAll() throws Exception {
        logInAs("1", "seed-session-1");
        MkLikeActivity likes = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_like), MkLikeActivity.class);
        waitFor(() -> likes.adapter != null);
        // User 1 starts with one like, on 102, which the bulk delete removes, showing the empty
        // layout.
        assertEquals(1, likes.adapter.getItemCount());
        likes.findViewById(R.id.mk_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mk_confirm_btn).performClick();
        waitFor(() -> likes.emptyLayout.getVisibility() == View.VISIBLE);
        assertFalse(server.mkOperation("1", "102", 1));
    }

    private static MkRecordBean record(String id, int type, long time) {
        // An unmanaged record for copyToRealm; time is the creation date in milliseconds, which
        // sets the history order.
        MkRecordBean record = new MkRecordBean();
        record.setId(id);
        record.setDataType(type);
        record.setCreationDate(new Date(time));
        record.setCnTitle("标题" + id);
        return record;
    }

    @Test
    public void historyIsNewestFirstOpensByTypeAndIsCleared() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // The store is emptied first, so history holds just these two: 3011 at time 2000 comes
        // before 101 at 1000.
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealm(record("101", 1, 1000)); // as the column screens record what is opened
            r.copyToRealm(record("3011", 2, 2000));
        });
        MkRecordActivity history = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_record), MkRecordActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        row(history.recordList, 0).performClick();
        Intent radio = shadowOf(history).getNextStartedActivity();
        assertEquals(MkRadioDetailsActivity.class.getName(), radio.getComponent().getClassName());
        // Type 2 opens the radio details with the record's title; type 1 opens the article
        // details.
        assertEquals("标题3011", radio.getStringExtra("dataTitle"));
        row(history.recordList, 1).performClick();
        assertEquals(MkArticleDetailsActivity.class.getName(), opened(history));

        history.findViewById(R.id.mk_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mk_confirm_btn).performClick();
        // Confirming the clear empties Realm and shows the empty view straight away, with no wait
        // needed.
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());
        assertTrue(realm.where(MkRecordBean.class).findAll().isEmpty());
    }

    @Test
    public void downloadedSongsAreListedAndOneIsDeletedWithItsQueueEntries() throws Exception {
        // Of the five files, only the two mp3 files become entries, as the count of 2 shows; the
        // jpg and lrc share song 7's base name.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "OrdosMusic");
        folder.mkdirs();
        File song = new File(folder, "7_草原_歌手_240.mp3");
        for (String name : new String[] {"7_草原_歌手_240.mp3", "7_草原_歌手_240.jpg", "7_草原_歌手_240.lrc", "8_牧歌_歌手_180.mp3", "notes.txt"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        // Song 7 is queued twice in the player, so the delete must drop both queue entries.
        for (int i = 0; i < 2; i++) {
            MkMusicInfoBean queued = new MkMusicInfoBean();
            queued.setUrl(song.getAbsolutePath());
            MusicPlayerManager.getInstance().getMusicList().add(queued);
        }
        MkDownloadActivity downloads = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_download), MkDownloadActivity.class);
        assertEquals(2, downloads.adapter.getItemCount());
        // The list order is not assumed: song 7's position is found by its path.
        int index = downloads.musicList.get(0).getPath().equals(song.getAbsolutePath()) ? 0 : 1;
        shadowOf(Looper.getMainLooper()).idle();
        downloads.recyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.mk_rLayout_delete).performClick();

        assertEquals(1, downloads.adapter.getItemCount());
        assertEquals("牧歌", downloads.musicList.get(0).getSecondNamePart());
        // Deleting song 7 removes its mp3 along with the jpg and lrc of the same base name,
        // leaving only the other song, whose second name part is 牧歌.
        assertFalse(song.exists() || new File(folder, "7_草原_歌手_240.jpg").exists() || new File(folder, "7_草原_歌手_240.lrc").exists());
        assertTrue(MusicPlayerManager.getInstance().getMusicList().isEmpty());
    }
}
