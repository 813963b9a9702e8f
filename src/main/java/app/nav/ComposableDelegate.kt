/*
 * Calls a screen or section again with the arguments captured at construction, so it can serve as
 * a recomposition callback. The kind picks one of nine composables: eight by number and
 * ListSection for every other value. The two untyped slots are cast to that composable's first two
 * parameter types. The stored flag word is passed on for every kind after its lowest bit is set.
 */
package app.nav

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.data.InstallationSummary
import app.ui.screen.MainTabScreenKt
import app.ui.screen.AutoBootPriorityScreenKt
import app.ui.screen.ContainerTerminalScreenKt
import app.ui.screen.ContainerTerminalState
import app.ui.screen.ContainersScreenKt
import app.ui.screen.ContainersScreenState
import app.ui.screen.EditContainerScreenKt
import app.ui.screen.InstallationSummaryComposables

/**
 * Restart lambda that calls one of several composables again with the captured
 * arguments; [kind] selects the composable and [changed] holds its changed flags.
 */
class ComposableDelegate(
    private val changed: Int,
    private val extra: Any?,
    private val kind: Int,
    private val extra2: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Arguments come only from the constructor. A slot holding the wrong type for the chosen kind
     * throws a ClassCastException at the cast. Setting bit 0 turns captured flags of 0x30 into
     * 0x31 before updateChangedFlags sees them.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Kinds outside 0 through 7, negatives included, fall through to ListSection.
        when (kind) {
            0 -> MainTabScreenKt.MainTabScreen(extra as List<*>, extra2 as Collection<*>, composer, updateChangedFlags(changed or 1))
            1 -> MainTabScreenKt.SettingsScreen(extra as () -> Unit, extra2 as () -> Unit, composer, updateChangedFlags(changed or 1))
            2 -> AutoBootPriorityScreenKt.AutoBootPriorityScreen(extra as ContainerViewModel, extra2 as () -> Unit, composer, updateChangedFlags(changed or 1))
            3 -> ContainersScreenKt.ContainersScreen(extra as ContainersScreenState, extra2 as Function2<*, *, *>, composer, updateChangedFlags(changed or 1))
            4 -> ContainerTerminalScreenKt.ContainerTerminalScreen(extra as ContainerTerminalState, extra2 as Function1<*, *>, composer, updateChangedFlags(changed or 1))
            5 -> InstallationSummaryComposables.InstallationSummaryScreen(extra as InstallationSummary, extra2 as () -> Unit, composer, updateChangedFlags(changed or 1))
            6 -> EditContainerScreenKt.EditContainerScreen(extra as String, extra2 as Function3<*, *, *, *>, composer, updateChangedFlags(changed or 1))
            7 -> EditContainerScreenKt.InstallationScreenContent(extra as ContainerInfo, extra2 as Context, composer, updateChangedFlags(changed or 1))
            else -> MainTabScreenKt.ListSection(extra as List<*>, extra2 as () -> Unit, composer, updateChangedFlags(changed or 1))
        }
    }
}
