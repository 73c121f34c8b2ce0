package ghost

/** The last request code that a GhostFragment request took. */
object RequestCodeCounter {
    var requestCode = 0
}
