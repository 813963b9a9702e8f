/*
 * Composable callable that renders InitServiceEmptyState with the stored kind and modifier each
 * time it is invoked.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Restarts InitServiceEmptyState with the same arguments.
class ForwardingComposable2(private val kind: Int, private val changed: Int, private val flags: Int, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        InitServiceEmptyState(kind, modifier)
    }
}
