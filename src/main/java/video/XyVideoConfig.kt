package video

/** The conference video's resolution ("1280_720"), as the SDK settings were given it. */
object XyVideoConfig {
    var resolution: String? = null
        private set

    fun setResolution(resolution: String) {
        this.resolution = resolution
    }
}
