/* Stand-in for the NetEase IM SDK's video attachment (IM service SDK, not served): a video file. */
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
}
