/*
 * Lists the .mp3 files in the app's external music folder "OrdosMusic" in a horizontal list and
 * lets the user delete them. loadLocalMusic rebuilds the shared musicList from that folder,
 * splitting each file name on underscores into four name parts. The adapter holds the same list
 * object, so a rescan followed by notifyDataSetChanged refreshes the view. A delete first removes
 * matching tracks from the MusicPlayerManager queue, then passes a DownloadItem with derived cover
 * and lyric data to DownloadManager2.deleteDownload, then rescans.
 */
package net.dravator.eedsrm.activity;

import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import lv.CollectAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkMusicInfoBean;

import music.MusicPlayerManager;
import util.DownloadManager2;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MkDownloadActivity extends MkBaseActivity {

    public RecyclerView recyclerView;
    /**
     * Shared with the adapter: loadLocalMusic clears and refills it in place and never replaces
     * it, so the adapter's reference stays valid.
     */
    public List<DownloadManager2.DownloadItem> musicList = new ArrayList<>();
    public CollectAdapter adapter;
    public DownloadManager2 downloadManager;

    @Override
    public int getLayoutId() {

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(MkDownloadActivity.this.getColor(R.color.mk_title_color));
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        return R.layout.mk_activity_collect_music;
    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.mk_recycler_collect);

        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The folder is scanned here in initView, so musicList is already filled when initData
        // builds the adapter.
        downloadManager = new DownloadManager2(MkDownloadActivity.this);
        loadLocalMusic();
    }

    @Override
    public void initData() {

        adapter = new CollectAdapter(MkDownloadActivity.this,R.layout.mk_item_collect,musicList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(activitySelf);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

        // Registers the delete view, so clicks on it reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.mk_rLayout_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.mk_rLayout_delete){

                    try{
                        String lyric = null;
                        // The lyric field holds the mp3's absolute path (set in loadLocalMusic).
                        // Swapping ".mp3" for ".lrc" points at the lyric file beside it, e.g.
                        // a_b_c_d.mp3 becomes a_b_c_d.lrc.
                        File lyricFile = new File(Paths.get(musicList.get(position).getLyric().replace(".mp3",".lrc")).toString());

                        // lyric stays null when no such file exists; otherwise the bytes are
                        // decoded with the platform default charset.
                        if (lyricFile.exists() && lyricFile.isFile()){

                            byte[] lyricBytes = Files.readAllBytes(Paths.get(musicList.get(position).getLyric().replace(".mp3",".lrc")));

                            // 将读取的字节转换为字符串
                            lyric = new String(lyricBytes);

                        }

                        // The cover is found the same way: the .jpg beside the mp3.
                        String coverPath = musicList.get(position).getCoverPath().replace(".mp3",".jpg");

                        DownloadManager2.DownloadItem item = new DownloadManager2.DownloadItem();

                        item.setSecondNamePart(musicList.get(position).getSecondNamePart());
                        item.setFirstNamePart(musicList.get(position).getFirstNamePart());
                        item.setFourthNamePart(musicList.get(position).getFourthNamePart());
                        item.setThirdNamePart(musicList.get(position).getThirdNamePart());

                        item.setCoverPath(coverPath);
                        item.setLyric(lyric);
                        item.setPath(musicList.get(position).getPath());

                        List<MkMusicInfoBean> list = MusicPlayerManager.getInstance().getMusicList();
                        // Walks the queue backwards, so removing index i does not shift entries
                        // not yet checked. Every entry whose url equals this file's path is
                        // removed.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).getUrl().equals(musicList.get(position).getPath())){
                                MusicPlayerManager.getInstance().removeMusic(i);
                            }

                        }

                        downloadManager.deleteDownload(activityContext,item);

                        // Rescans so musicList no longer holds the deleted file, then the adapter
                        // redraws from it.
                        loadLocalMusic();

                        MkDownloadActivity.this.adapter.notifyDataSetChanged();
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void loadLocalMusic() {

        File folder = new File(activityContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "OrdosMusic");
        // listFiles returns null when the folder is missing or can't be listed; the list is then
        // left empty after the clear below.
        File[] files = folder.listFiles(file1 -> isMp3File(file1));

        musicList.clear();

        if (files != null) {

            for (File file : files) {

                DownloadManager2.DownloadItem item = new DownloadManager2.DownloadItem();

                // Each name needs at least four underscore-separated parts; with fewer, these
                // index reads throw.
                item.setFirstNamePart(splitFileName(file.getName())[0]);
                item.setSecondNamePart(splitFileName(file.getName())[1]);
                item.setThirdNamePart(splitFileName(file.getName())[2]);
                item.setFourthNamePart(splitFileName(file.getName())[3]);
                item.setPath(file.getAbsolutePath());
                // Cover and lyric both hold the mp3 path here; the delete handler turns them into
                // the .jpg and .lrc paths.
                item.setCoverPath(file.getAbsolutePath());

                item.setLyric(file.getAbsolutePath());

                musicList.add(item);
            }
        }
    }

    public final String[] splitFileName(String name){

        // Removes every ".mp3" in the name, not only the suffix. "a_b_c_d.mp3" gives
        // ["a","b","c","d"], and split drops trailing empty parts.
        String baseName = name.replace(".mp3","");

        String[] parts = baseName.split("_");

        return parts;
    }

    public static boolean isMp3File(File file) {
        // The check is case-sensitive, so "song.MP3" is not listed.
        return file.getName().endsWith(".mp3");
    }
}
