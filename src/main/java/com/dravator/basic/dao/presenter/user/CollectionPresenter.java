/*
 * Pages the user's collections through PagedPresenter with UserApi.collectionList, and deletes one
 * item through the same cancelCollect call and key that the short-video screen uses.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.response.PageResult;
import com.dravator.basic.dao.model.response.user.CollectionBean;
import com.dravator.basic.dao.presenter.PagedPresenter;
import com.dravator.basic.dao.wrapper.user.CollectionWrapper;

import java.util.Map;

import io.reactivex.Observable;

public class CollectionPresenter extends PagedPresenter<CollectionWrapper.View, CollectionBean> implements CollectionWrapper.Presenter {
    public CollectionPresenter(Context context, CollectionWrapper.View view) {
        super(context, view);
    }

    @Override
    protected Observable<PageResult<CollectionBean>> page(Map<String, Object> body) {
        return api(UserApi.class).collectionList(body);
    }

    @Override
    public void deleteCollection(String id, int contentType) {
        // The single id goes into the contentIds field, which
        // NewsShortVideoFragmentPresenter.cancelCollect reads back with getContentIds.
        CancelCollectParams params = new CancelCollectParams();
        params.setContentIds(id);
        params.setContentType(contentType);
        // The whole params object goes back to the view, so handleDeleteSuccess receives both the
        // id and the content type.
        request(CancelCollectLogic.class.getName(), api(UserApi.class).cancelCollect(params), bean -> mView.handleDeleteSuccess(bean, params));
    }
}
