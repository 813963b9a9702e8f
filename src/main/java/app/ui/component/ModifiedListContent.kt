/*
 * Replays a list composable with the stored items, callback and modifier when called as a
 * (Composer, Int) function; kind 0 picks PortForwardingList and any other value picks EntryList.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ModifiedListContent(
    private val items: List<Pair<String, String>>,
    private val content: Function1<Any?, Unit>,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // kind selects which list composable is re-invoked on recomposition
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (kind == 0) {
            PortForwardingList(items, content, modifier)
        } else {
            EntryList(items, content, modifier)
        }
    }
}
