/*
 * Captures eight arguments and passes them positionally to SaveActionBottomBar when composed. The
 * three Booleans share a type, as do the three Strings, so swapping any two of them still
 * compiles.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class OptionCardComposable(
    private val value: Boolean,
    private val value2: Boolean,
    private val value3: Boolean,
    private val value4: () -> Unit,
    private val value5: String,
    private val value6: String,
    private val value7: String,
    private val value8: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SaveActionBottomBar(value, value2, value3, value4, value5, value6, value7, value8)
    }
}
