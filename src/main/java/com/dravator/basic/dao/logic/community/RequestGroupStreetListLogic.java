/*
 * Exposes CommunityApi's plate-list call as a static helper and passes the params through
 * unchanged.
 */
package com.dravator.basic.dao.logic.community;

import com.dravator.basic.dao.api.CommunityApi;
import com.dravator.basic.dao.model.params.community.CommunityChannelParams;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import io.reactivex.Observable;

/** The plate-list request; its class name tags that request's errors. */
public final class RequestGroupStreetListLogic {
    private RequestGroupStreetListLogic() {
    }

    /**
     * Returns the API's Observable as it is, with no scheduler or mapping added.
     */
    public static Observable<CommunityChannelBean> request(CommunityApi api, CommunityChannelParams params) {
        return api.plateList(params);
    }
}
