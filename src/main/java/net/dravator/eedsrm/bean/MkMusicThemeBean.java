/*
 * Holds one parsed theme response: a header describing the theme (logo, name, description) beside
 * a page of its songs and their total count. The song rows match MkMusicSongBean's rows field for
 * field and add a type name. They are still a separate class, so code written for one row type
 * does not accept the other. Every class here is Serializable, as Java serialization needs for
 * every object it reaches.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/** The theme's songs with the theme itself. */
public class MkMusicThemeBean implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Can exceed the size of list, as list holds only this page.
         */
        private int totalCount;
        private List<ListBean> list;
        /**
         * Parsed independently of list, so it can be null while songs are present, or the reverse.
         */
        private ThemeBean theme;

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Stays null if never set, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public ThemeBean getTheme() {
            return theme;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String title;
            private String logo;
            private String bgImg;
            private String des;
            /**
             * sort and the counters are plain ints, 0 when never set.
             */
            private int sort;
            private int readTotal;
            private int commentTotal;
            private int upTotal;
            private int collectTotal;
            private int shareTotal;
            private String singerName;
            private String albumName;
            private String url;
            /**
             * haveLRC and lrc are separate fields; nothing here keeps them consistent.
             */
            private int haveLRC;
            private String lrc;
            private int form;
            /**
             * An int whose unit this class does not fix.
             */
            private int playTotalTime;
            /**
             * Only these theme rows carry a type name and MkMusicSongBean rows do not, so an
             * MkMusicInfoBean built from a row can get typeName only from here.
             */
            private String typeName;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getBgImg() {
                return bgImg;
            }

            public String getDes() {
                return des;
            }

            public int getSort() {
                return sort;
            }

            public int getReadTotal() {
                return readTotal;
            }

            public int getCommentTotal() {
                return commentTotal;
            }

            public int getUpTotal() {
                return upTotal;
            }

            public int getCollectTotal() {
                return collectTotal;
            }

            public int getShareTotal() {
                return shareTotal;
            }

            public String getSingerName() {
                return singerName;
            }

            public String getAlbumName() {
                return albumName;
            }

            public String getUrl() {
                return url;
            }

            public int getHaveLRC() {
                return haveLRC;
            }

            public String getLrc() {
                return lrc;
            }

            public int getForm() {
                return form;
            }

            public int getPlayTotalTime() {
                return playTotalTime;
            }

            public String getTypeName() {
                return typeName;
            }
        }

        /**
         * Describes the theme itself, not any one song.
         */
        public static class ThemeBean implements Serializable {
            private String logo;
            private String name;
            private String des;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getDes() {
                return des;
            }
        }
    }
}
