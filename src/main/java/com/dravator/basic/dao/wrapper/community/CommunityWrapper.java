/*
 * One request, taking CommunityChannelParams, is matched by two View calls:
 * setCommunityChannelList with a List of CommunityChannelBean, and setCommunityChannelErrpr, which
 * passes no detail. No destroy is declared.
 */
package com.dravator.basic.dao.wrapper.community;

import com.dravator.basic.dao.model.params.community.CommunityChannelParams;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.wrapper.BaseView;

import java.util.List;

public interface CommunityWrapper {
    interface View extends BaseView<Presenter> {
        void setCommunityChannelList(List<CommunityChannelBean> list);

        void setCommunityChannelErrpr();
    }

    interface Presenter {
        void requestCommunityListResult(CommunityChannelParams params);
    }
}
