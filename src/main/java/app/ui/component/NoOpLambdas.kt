/*
 * A zero-argument callback that does nothing, whatever id it gets.
 */
package app.ui.component

internal class NoOpLambdas(@Suppress("UNUSED_PARAMETER") id: Int) : () -> Unit {

    override fun invoke() {
    }
}
