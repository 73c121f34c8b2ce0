package listener

/** The landscape controls sheet hides the page's controls while it shows. */
interface OperationVisibilityListener {
    fun onHide()
    fun onShow()
}
