package app.ui.screen

/** String callback that ignores its argument. */
object IgnoreStringCallback : (String) -> Unit {
    /**
     * Does nothing, so any string passed in is discarded.
     */
    override fun invoke(value: String) {
    }
}
