package net.dravator.uisdk.utils;

/** The call screen's video layout: the speaker page (0) or a gallery page. */
public enum LayoutMode {
    MODE_SPEAKER, MODE_GALLERY
}
