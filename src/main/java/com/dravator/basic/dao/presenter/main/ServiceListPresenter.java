/*
 * Sends one of two MainApi requests, serviceList or serviceNoChild. Each has its own params type
 * and its own view handler, and neither passes a key.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.dao.api.MainApi;
import com.dravator.basic.dao.model.params.main.ServiceNoChildParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.ServiceListWrapper;

public class ServiceListPresenter extends BasePresenter<ServiceListWrapper.View> implements ServiceListWrapper.Presenter {
    public ServiceListPresenter(Context context, ServiceListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestServiceListResult(ServiceParams params) {
        // Each call stands alone; nothing here orders the two requests or combines their results.
        request(api(MainApi.class).serviceList(params), mView::handleServiceListResult);
    }

    @Override
    public void requestServiceNoChildResult(ServiceNoChildParams params) {
        // The handler for this call is separate from serviceList's, so the view can tell the two
        // answers apart by the method that receives them.
        request(api(MainApi.class).serviceNoChild(params), mView::handleServiceNoChildResult);
    }
}
