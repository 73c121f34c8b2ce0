package share;

/** What the image-share view's annotation toolbar and content taps ask of the call screen. */
public interface ShareActionListener {
    void onClearAnnotation();

    void onOpenAnnotation();

    void onPauseAnnotation();

    /** isPopupShow: the tap only closed an open popup. */
    void onShareContentClicked(boolean isPopupShow);
}
