package app.ui.component

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Action that hands three state values to [onSubmit].
 *
 * Behavior depends on [mode]:
 * - 0: Call onSubmit with the three values as strings unconditionally.
 * - else: If enabledValue is true, parse portText as an int and call
 *         onSubmit(true, value, hint) only when it parses and lies within [4, 512] inclusive;
 *         otherwise call onSubmit(false, 8, hint).
 */
class PortSubmitAction(
    val onSubmit: (Any?, Any?, Any?) -> Any?,
    val enabledValue: MutableState<*>,
    val portText: MutableState<*>,
    val hintText: MutableState<*>,
    val mode: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> onSubmit(enabledValue.value as String, portText.value as String, hintText.value as String)
            else -> if (enabledValue.value as Boolean) {
                val port = (portText.value as String).toIntOrNull()
                // Only ports 4..512 inclusive are submitted. An unparsable or out-of-range value,
                // such as 513 or "abc", calls nothing.
                if (port != null && port in 4..512) {
                    onSubmit(true, port, hintText.value as String)
                }
            } else {
                // When disabled, the port text is never read and 8 is sent.
                onSubmit(false, 8, hintText.value as String)
            }
        }
    }
}
