/*
 * Calls the callback with null when mode is 1, otherwise with an empty string.
 */
package app.ui.component

class EmptyStringCallback(
    private val mode: Int,
    private val callback: (String?) -> Unit
) : () -> Unit {
    override fun invoke() { when (mode) {
        1 -> {  callback(null) }
        else -> { callback("") }
    } }
}
