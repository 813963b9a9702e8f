/*
 * A (String) -> Unit that ignores its argument, with a shared NO_OP instance.
 */
package app.ui.screen

class NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {
    }

    companion object {
        val NO_OP = NoOpStringConsumer()
    }
}
