/*
 * Wraps content in SaveableStateProvider for one holder. It acts either as the content lambda of
 * LocalOwnersProvider (kind 0) or as a restart callback (any other kind) that replays the call
 * with the captured flags.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import app.navigation.compose.CoroutineBuilders

/**
 * Composable lambda that provides saveable state from [holder] around [content].
 * Kind 0 is the content lambda of the owners provider; any other kind is the
 * restart lambda of the saveable state provider.
 */
class SaveableProviderContent(
    private val holder: SaveableStateHolder,
    private val content: @Composable () -> Unit,
    private val extraInt: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // With changed 2 the masked value is 2, so a skipping composer jumps past the group.
            // With changed 3 the low bit survives the mask and the body runs.
            0 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -52928304,
                        changed,
                        -1,
                        "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:51)",
                    )
                }
                // The flags are rebuilt from the captured word: 0x380 shifts right to 0x70, keeps
                // those bits and gains 8, giving 0x78.
                CoroutineBuilders.SaveableStateProvider(holder, content, composer, ((extraInt shr 3) and 0x70) or 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> CoroutineBuilders.SaveableStateProvider(holder, content, composer, updateChangedFlags(extraInt or 1))
        }
    }
}
