package util;

import android.content.Context;

import java.io.File;

/** Downloaded songs in the music folder (OrdosMusic): each an .mp3 with its .jpg cover and .lrc lyric beside it. */
public class DownloadManager2 {
    public DownloadManager2(Context context) {
    }

    /** Deletes the song, its cover and its lyric file. */
    public void deleteDownload(Context context, DownloadItem item) {
        new File(item.getPath()).delete();
        if (item.getCoverPath() != null) new File(item.getCoverPath()).delete();
        new File(item.getPath().replace(".mp3", ".lrc")).delete();
    }

    /** One downloaded song; its file name is first_second_third_fourth.mp3. */
    public static class DownloadItem {
        private String firstNamePart;
        private String secondNamePart;
        private String thirdNamePart;
        private String fourthNamePart;
        private String path;
        private String coverPath;
        private String lyric;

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
