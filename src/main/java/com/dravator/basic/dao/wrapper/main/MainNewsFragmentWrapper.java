package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface MainNewsFragmentWrapper {
    interface View extends BaseView<Presenter> {
        void handleChannelResult(ChannelListResult result);
    }

    interface Presenter {
        void requestChannels(ChannelListParams params);

        void destroy();
    }
}
