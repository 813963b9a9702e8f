package app.ui.component

/**
 * Shared no-op for callbacks that must be non-null; one instance serves all uses.
 */
object EmptyAction : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
