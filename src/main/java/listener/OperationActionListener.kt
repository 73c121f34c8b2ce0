package listener

/** A choice made in a controls sheet. */
interface OperationActionListener {
    fun onResolutionChange(type: String?)
    fun onBitrateChange(bitrate: Int)
}
