/*
 * Holds one parsed page of albums: a total count beside this page's list, each album with an id,
 * logo, name and description. The class and its nested classes are Serializable, which Java
 * serialization needs for every object it reaches.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/** A page of music albums. */
public class MkMusicAlbumBean implements Serializable {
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

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            // Stays null if never set.
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String logo;
            private String name;
            private String des;

            public String getId() {
                return id;
            }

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
