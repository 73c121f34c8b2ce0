package listener

/** The portrait controls sheet hides the start button while it shows. */
interface StartButtonVisibilityListener {
    fun onHide()
    fun onShow()
}
