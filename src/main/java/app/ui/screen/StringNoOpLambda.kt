/*
 * Provides one shared String callback that ignores its argument.
 */
package app.ui.screen

class StringNoOpLambda : Function1<String, Unit> {
    override fun invoke(value: String) {}

    companion object {
        @JvmField
        val instance = StringNoOpLambda()
    }
}
