/*
 * Adapts one callback to three input kinds chosen by mode: a Uri for 1 and 2, a String for 0, and
 * a Throwable otherwise.
 */
package app.ui.component

import android.net.Uri

class MultiModeCallback(
    private val mode: Int,
    private val callback: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? { return when (mode) {
        1, 2 -> { val uri = p1 as Uri
         callback(uri)
         Unit }
        // Keeps only letters, digits, underscore and hyphen, so "my dir!" becomes "mydir".
        0 -> { val filtered = (p1 as String).filter { it.isLetterOrDigit() || it == '_' || it == '-' }
         callback(filtered)
         Unit }
        else -> { val exception = p1 as Throwable
            // Keeps the transformed exception only if it preserves the original message
            try { val transformed = callback(exception) as Throwable

                if (exception.message != transformed.message && transformed.message != exception.toString()) {
                    null
                } else transformed

            } catch (e: Throwable) {

                // A callback that throws, or returns something that is not a Throwable, also
                // yields null.
                null

            } } }
    }
}
