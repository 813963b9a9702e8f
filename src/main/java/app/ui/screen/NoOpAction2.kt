package app.ui.screen

/**
 * No-op action
 */
object NoOpAction2 : () -> Unit {
    /**
     * A shared singleton, and calling it has no effect.
     */
    override fun `invoke`() {
        // Intentionally does nothing
    }
}
