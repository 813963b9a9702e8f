/*
 * Shared zero-argument callback object whose invoke does nothing.
 */
package app.ui.screen

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
