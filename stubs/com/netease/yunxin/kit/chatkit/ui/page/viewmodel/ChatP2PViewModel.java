/* Stand-in for the NetEase UIKit's one-to-one chat model (IM service SDK, not served): the in-process IM has no typing notices. */
package com.netease.yunxin.kit.chatkit.ui.page.viewmodel;

public class ChatP2PViewModel extends ChatBaseViewModel {
    public void sendInputNotification(boolean isTyping) {
    }
}
