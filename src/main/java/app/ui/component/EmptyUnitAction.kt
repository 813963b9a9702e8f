package app.ui.component

/**
 * Action that does nothing.
 */
internal object EmptyUnitAction : () -> Unit {
    /**
     * A single shared instance for places that need a callback but should do nothing.
     */
    override fun invoke() {}
}
