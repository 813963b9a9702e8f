/*
 * A string callback that ignores its argument; instance is shared.
 */
package app.ui.screen

class NoOpStringLambda : (String) -> Unit {
    override fun invoke(value: String) {
    }

    companion object {
        internal val instance = NoOpStringLambda()
    }
}
