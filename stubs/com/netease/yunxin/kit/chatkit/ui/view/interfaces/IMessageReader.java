/* Stand-in for the NetEase UIKit's "message was seen" callback (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.ui.view.interfaces;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;

public interface IMessageReader {
    void messageRead(IMMessageInfo message);
}
