/*
 * Downloads songs into an app-specific music folder and finds them again by file name. enqueue
 * hands each song's mp3 and cover to the system DownloadManager and writes the lyric text to disk
 * itself, all under one base name built from the item. isDownloaded rebuilds that name, while
 * deleteDownload works from the item's stored paths instead. Completion is heard only through a
 * receiver for the system's download-complete broadcast. DownloadItem carries both what a new
 * download needs and what a listed file has.
 */
package util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Downloaded songs in the music folder (OrdosMusic): each an .mp3 with its .jpg cover and .lrc lyric beside it. */
public class DownloadManager2 {
    /**
     * Used by enqueue; isDownloaded and deleteDownload take a context argument instead.
     */
    private final Context context;

    public DownloadManager2(Context context) {
        this.context = context;
    }

    private static File folder(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "OrdosMusic");
    }

    /** The song's files are named id_name_singer_duration. */
    private static String baseName(DownloadItem item) {
        // Slashes in name and singer become dashes so the name stays one file in the folder; a
        // null name or singer gives "null". E.g. id 7, name "A/B", singer "C" and duration 215
        // give 7_A-B_C_215.
        return item.getId() + "_" + String.valueOf(item.getName()).replace('/', '-') + "_" + String.valueOf(item.getSinger()).replace('/', '-') + "_" + item.getDuration();
    }

    public boolean isDownloaded(Context context, DownloadItem item) {
        // Only the mp3 file is checked; a missing cover or lyric doesn't matter.
        return new File(folder(context), baseName(item) + ".mp3").exists();
    }

    /** Hands each song (and its cover) to the system's DownloadManager and writes its lyric; the songs' download ids. */
    public List<Long> enqueue(List<DownloadItem> items) {
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        List<Long> ids = new ArrayList<>();
        File folder = folder(context);
        // Made before any request names a file inside it.
        folder.mkdirs();
        for (DownloadItem item : items) {
            // Only song request ids are collected, one per item in order, so ids.get(i) belongs to
            // items.get(i); the title shown is the song name.
            ids.add(manager.enqueue(new DownloadManager.Request(Uri.parse(item.getUrl()))
                    .setTitle(item.getName())
                    .setDestinationUri(Uri.fromFile(new File(folder, baseName(item) + ".mp3")))));
            if (item.getLogo() != null && !item.getLogo().isEmpty()) {
                // The cover is fetched with no notification, and its download id is not kept.
                manager.enqueue(new DownloadManager.Request(Uri.parse(item.getLogo()))
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                        .setDestinationUri(Uri.fromFile(new File(folder, baseName(item) + ".jpg"))));
            }
            if (item.getLrc() != null && !item.getLrc().isEmpty()) {
                // The lyric is written now as UTF-8 rather than downloaded, replacing any earlier
                // file of that name.
                try (FileOutputStream out = new FileOutputStream(new File(folder, baseName(item) + ".lrc"))) {
                    out.write(item.getLrc().getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                    // the song plays without its lyric
                }
            }
        }
        return ids;
    }

    /** The receiver hears every finished download of the system's DownloadManager. */
    public static void registerDownloadReceiver(Context context, BroadcastReceiver receiver) {
        // Exported, so broadcasts from other processes reach it; completions of downloads not made
        // here arrive too, and the intent's DownloadManager.EXTRA_DOWNLOAD_ID tells them apart.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    /** Deletes the song, its cover and its lyric file. */
    public void deleteDownload(Context context, DownloadItem item) {
        // Works from stored paths, not baseName, and ignores each delete's result; a null path
        // throws here. The lyric path swaps every ".mp3" for ".lrc", e.g. /m/a.mp3 gives /m/a.lrc;
        // a path without ".mp3" just deletes the song path again.
        new File(item.getPath()).delete();
        if (item.getCoverPath() != null) new File(item.getCoverPath()).delete();
        new File(item.getPath().replace(".mp3", ".lrc")).delete();
    }

    /** One downloaded song; its file name is first_second_third_fourth.mp3. */
    public static class DownloadItem {
        /**
         * Set only through their setters; enqueue and baseName never read them.
         */
        private String firstNamePart;
        private String secondNamePart;
        private String thirdNamePart;
        private String fourthNamePart;
        /**
         * path and coverPath are read by deleteDownload; enqueue never sets them.
         */
        private String path;
        private String coverPath;
        /**
         * Separate from lrc, the text that enqueue writes to disk.
         */
        private String lyric;
        private String id;
        private String url;
        private String singer;
        private String name;
        private String duration;
        private String logo;
        private String lrc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLrc() {
            return lrc;
        }

        public void setLrc(String lrc) {
            this.lrc = lrc;
        }

        /** One song is one item. */
        @Override
        public boolean equals(Object other) {
            // Equal when id and path both match, with null matching null; so an item made for
            // enqueue, with no path, differs from the listed file of the same song, which has one.
            return other instanceof DownloadItem && Objects.equals(id, ((DownloadItem) other).id) && Objects.equals(path, ((DownloadItem) other).path);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares.
            return Objects.hash(id, path);
        }

        public String getFirstNamePart() {
            return firstNamePart;
        }

        public void setFirstNamePart(String firstNamePart) {
            this.firstNamePart = firstNamePart;
        }

        public String getSecondNamePart() {
            return secondNamePart;
        }

        public void setSecondNamePart(String secondNamePart) {
            this.secondNamePart = secondNamePart;
        }

        public String getThirdNamePart() {
            return thirdNamePart;
        }

        public void setThirdNamePart(String thirdNamePart) {
            this.thirdNamePart = thirdNamePart;
        }

        public String getFourthNamePart() {
            return fourthNamePart;
        }

        public void setFourthNamePart(String fourthNamePart) {
            this.fourthNamePart = fourthNamePart;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getLyric() {
            return lyric;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }
    }
}
