/*
 * Calls one of eight three-argument composables again with the arguments captured at construction,
 * for use as a recomposition callback. The kind picks the target: seven by number and SettingsItem
 * for every other value. The three untyped slots are cast in order to that target's parameter
 * types. The constructor order differs from ComposableDelegate: the three argument slots come
 * first, then the flag word, then the kind.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter
import app.container.ContainerViewModel
import app.data.ContainerEntry
import app.navigation.compose.CoroutineBuilders
import app.navigation.ui.BackStackEntry
import app.ui.component.ActionButton
import app.ui.screen.ConfirmationDialogKt
import app.ui.screen.ContainerCardKt
import app.ui.screen.SelectionListKt
import app.ui.screen.SettingsItemKt
import app.ui.screen.SummaryItemsKt

/**
 * Restart lambda that calls one of several three-argument composables again with
 * the captured arguments; [kind] selects the composable and [changed] holds its
 * changed flags.
 */
class ComposableFunctionDelegate(
    private val extra: Any?,
    private val extra2: Any?,
    private val extra3: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Every branch passes updateChangedFlags(changed or 1), so the lowest bit of the captured
     * flags is set whatever the kind. A slot whose value does not match the target's parameter
     * type throws a ClassCastException.
     */
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // The third slot must hold the composable content, which LocalOwnersProvider wraps
            // using the entry and the holder from the first two slots.
            0 -> CoroutineBuilders.LocalOwnersProvider(
                extra as BackStackEntry,
                extra2 as SaveableStateHolder,
                extra3 as @Composable () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            1 -> ActionButton.Content(
                extra as List<*>,
                extra2 as () -> Unit,
                extra3 as Function2<*, *, *>,
                composer,
                updateChangedFlags(changed or 1),
            )
            2 -> SelectionListKt.SelectionList(
                extra as String,
                extra2 as List<*>,
                extra3 as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Both callbacks are plain Function0 values, so the casts cannot detect them being
            // captured in swapped order.
            3 -> ConfirmationDialogKt.ConfirmationDialog(
                extra as String,
                extra2 as () -> Unit,
                extra3 as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            4 -> ContainerCardKt.ContainerCard(
                extra as ContainerEntry,
                extra2 as ContainerViewModel,
                extra3 as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Kinds 5 and 6 take the same two strings and differ only in the third slot: a Painter
            // here and a two-argument function for kind 6.
            5 -> SummaryItemsKt.SummaryItemWithPainter(
                extra as String,
                extra2 as String,
                extra3 as Painter,
                composer,
                updateChangedFlags(changed or 1),
            )
            6 -> SummaryItemsKt.SummaryItemWithIcon(
                extra as String,
                extra2 as String,
                extra3 as Function2<*, *, *>,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> SettingsItemKt.SettingsItem(
                extra as String,
                extra2 as String,
                extra3 as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
