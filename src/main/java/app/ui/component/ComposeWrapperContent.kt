/*
 * Packs the arguments of one of three composable calls into one object so that call can be
 * replayed later through invoke. Each secondary constructor fixes kind and spreads its arguments
 * over the shared index, enabled, target and content fields. invoke switches on kind and casts
 * target and content back to the types that constructor accepted.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.telvolin.ContainerInfo
import app.ui.screen.KeyboardToggleButton
import app.ui.screen.bootPriorityRow

internal class ComposeWrapperContent(
    private val kind: Int,
    private val index: Int,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val target: Any?,
    private val content: Any?,
) {
    /**
     * Kind 0 keeps the modifier in target and the three-argument callback in content; invoke
     * replays them as InstallProgressBar, with enabled becoming showTerminal.
     */
    constructor(
        modifier: Modifier,
        enabled: Boolean,
        content: Function3<Any?, Any?, Any?, Unit>,
        index: Int,
        changedFlags: Int,
    ) : this(0, index, enabled, changedFlags, modifier, content)

    /**
     * Kind 1 uses index as the row's priority and keeps the ContainerInfo in target for
     * bootPriorityRow, with enabled becoming isRunning.
     */
    constructor(
        index: Int,
        target: ContainerInfo,
        enabled: Boolean,
        content: Function2<Composer, Int, Unit>,
        changedFlags: Int,
    ) : this(1, index, enabled, changedFlags, target, content)

    /**
     * Kind 2 is handled by the else branch, so any kind other than 0 or 1 passed to the primary
     * constructor also renders KeyboardToggleButton and needs a Modifier in target.
     */
    constructor(
        enabled: Boolean,
        content: Function1<Any?, Unit>,
        modifier: Modifier,
        index: Int,
        changedFlags: Int,
    ) : this(2, index, enabled, changedFlags, modifier, content)

    // kind records which constructor built this wrapper and which composable it re-invokes
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                InstallProgressBar(
                    modifier = target as Modifier,
                    showTerminal = enabled,
                    onToggleTerminal = content as Function3<Any?, Any?, Any?, Unit>,
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                bootPriorityRow(
                    priority = index,
                    container = target as ContainerInfo,
                    isRunning = enabled,
                    actionButton = content as Function2<Composer, Int, Unit>,
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                KeyboardToggleButton(
                    isExtraVisible = enabled,
                    onToggle = content as Function1<Any?, Unit>,
                    modifier = target as Modifier,
                )
            }
        }
    }
}
