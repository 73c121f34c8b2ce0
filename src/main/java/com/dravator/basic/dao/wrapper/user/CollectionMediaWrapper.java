/*
 * A paged list of collected media. deleteCollection takes the row id and the media id, and
 * handleDeleteSuccess gets an id beside the response so the view can drop that row.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.response.user.CollectionMediaBean;
import com.dravator.basic.dao.wrapper.BaseView;
import com.dravator.basic.dao.wrapper.PagedView;

public interface CollectionMediaWrapper {
    interface View extends BaseView<Presenter>, PagedView<CollectionMediaBean> {
        void handleDeleteSuccess(CommonResponse response, String id);
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void deleteCollection(String id, String mediaId);

        void destroy();
    }
}
