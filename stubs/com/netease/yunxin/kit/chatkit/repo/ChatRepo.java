/* Stand-in for the NetEase UIKit's message store queries (IM service SDK, not served): over the in-process IM. */
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

public final class ChatRepo {
    private ChatRepo() {
    }

    public static void queryMessageListByUuid(List<String> uuids, FetchCallback<List<IMMessageInfo>> callback) {
        List<IMMessageInfo> found = new ArrayList<>();
        for (IMMessage message : ImCloud.all()) {
            if (uuids.contains(message.getUuid())) found.add(new IMMessageInfo(message));
        }
        callback.onSuccess(found);
    }
}
