package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import net.dravator.eedsrm.activity.MkCommentActivity;
import net.dravator.eedsrm.activity.MkDownloadActivity;
import net.dravator.eedsrm.bean.MkMusicInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import music.MusicPlayerManager;

@RunWith(RobolectricTestRunner.class)
public class MkListsTest extends MkTestBase {
    @Test
    public void myCommentsAreListedAndDeletedAll() throws Exception {
        logInAs("1", "seed-session-1");
        MkCommentActivity comments = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_comment), MkCommentActivity.class);
        waitFor(() -> comments.adapter != null && comments.adapter.getItemCount() == 2);
        assertEquals("今年好收成", comments.comments.get(0).getCommentContent());

        comments.findViewById(R.id.mk_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mk_confirm_btn).performClick();
        waitFor(() -> server.mkComments().size() == 1);
        assertEquals("2", server.mkComments().get(0).get("userId").getAsString());
    }

    @Test
    public void downloadedSongsAreListedAndOneIsDeletedWithItsQueueEntries() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "OrdosMusic");
        folder.mkdirs();
        File song = new File(folder, "7_草原_歌手_240.mp3");
        for (String name : new String[] {"7_草原_歌手_240.mp3", "7_草原_歌手_240.jpg", "7_草原_歌手_240.lrc", "8_牧歌_歌手_180.mp3", "notes.txt"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        for (int i = 0; i < 2; i++) {
            MkMusicInfoBean queued = new MkMusicInfoBean();
            queued.setUrl(song.getAbsolutePath());
            MusicPlayerManager.getInstance().getMusicList().add(queued);
        }
        MkDownloadActivity downloads = MkAccountTest.openFromMine(
                RuntimeEnvironment.getApplication().getString(R.string.mk_tab_download), MkDownloadActivity.class);
        assertEquals(2, downloads.adapter.getItemCount());
        int index = downloads.musicList.get(0).getPath().equals(song.getAbsolutePath()) ? 0 : 1;
        shadowOf(Looper.getMainLooper()).idle();
        downloads.recyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.mk_rLayout_delete).performClick();

        assertEquals(1, downloads.adapter.getItemCount());
        assertEquals("牧歌", downloads.musicList.get(0).getSecondNamePart());
        assertFalse(song.exists() || new File(folder, "7_草原_歌手_240.jpg").exists() || new File(folder, "7_草原_歌手_240.lrc").exists());
        assertTrue(MusicPlayerManager.getInstance().getMusicList().isEmpty());
    }
}
