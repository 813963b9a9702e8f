package app.ui.component

/** Action that does nothing. */
object NoOpAction : () -> Unit {
    /**
     * Does nothing; as an object it is one shared instance for any () -> Unit.
     */
    override fun invoke() {
    }
}
