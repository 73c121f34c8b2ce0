/* Stand-in for the NetEase IM UIKit's attachment with a text of its own (IM service SDK, not served). */
package com.netease.yunxin.kit.corekit.im.model;

public interface AttachmentContent {
    String getContent();
}
