package net.dravator.uisdk.share;

/**
 * Which kind of content is being shared; NONE means nothing is shared.
 */
public enum ShareState {
    NONE,// 无共享
    SCREEN, // 屏幕共享
    IMAGE, // 图片共享
    WHITEBOARD // 白板共享
}
