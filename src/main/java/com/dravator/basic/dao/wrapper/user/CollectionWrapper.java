/*
 * A paged collection list. deleteCollection takes an id and an int content type, while
 * handleDeleteSuccess gets a CancelCollectParams with the bean, so the view receives request
 * parameters rather than the bare id.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.user.CollectionBean;
import com.dravator.basic.dao.wrapper.BaseView;
import com.dravator.basic.dao.wrapper.PagedView;

public interface CollectionWrapper {
    interface View extends BaseView<Presenter>, PagedView<CollectionBean> {
        void handleDeleteSuccess(NewsCollectBean bean, CancelCollectParams params);
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void deleteCollection(String id, int contentType);

        void destroy();
    }
}
