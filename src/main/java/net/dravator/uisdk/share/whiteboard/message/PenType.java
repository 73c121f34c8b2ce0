package net.dravator.uisdk.share.whiteboard.message;

/** The annotation pens: solid, highlighter, eraser. */
public enum PenType {
    OPAQUE, TRANSLUCENT, ERASER
}
