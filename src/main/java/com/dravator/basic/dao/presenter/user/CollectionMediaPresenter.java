/*
 * Pages the user's collected media through PagedPresenter, whose page request comes from
 * UserApi.collectionMediaList. Also removes one collection by its id and media id.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.response.PageResult;
import com.dravator.basic.dao.model.response.user.CollectionMediaBean;
import com.dravator.basic.dao.presenter.PagedPresenter;
import com.dravator.basic.dao.wrapper.user.CollectionMediaWrapper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class CollectionMediaPresenter extends PagedPresenter<CollectionMediaWrapper.View, CollectionMediaBean> implements CollectionMediaWrapper.Presenter {
    public CollectionMediaPresenter(Context context, CollectionMediaWrapper.View view) {
        super(context, view);
    }

    @Override
    protected Observable<PageResult<CollectionMediaBean>> page(Map<String, Object> body) {
        // The body from PagedPresenter is passed through unchanged.
        return api(UserApi.class).collectionMediaList(body);
    }

    @Override
    public void deleteCollection(String id, String mediaId) {
        // The body has only the keys "id" and "mediaId", the same two that
        // NewsShortVideoFragmentPresenter.mediaDelCollect sends to cancelMediaCollect.
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("mediaId", mediaId);
        // The id is handed back with the response; this presenter does not change the pages it has
        // already loaded.
        request(api(UserApi.class).cancelMediaCollect(body), response -> mView.handleDeleteSuccess(response, id));
    }
}
