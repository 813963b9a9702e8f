/*
 * Holds five untyped arguments and, when invoked as a composable, forwards them to one of three
 * targets chosen by kind: 0 to ScreenContent, 1 to m3.h_2.c, and any other value to
 * ContainerNameScreen.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.OsInfo
import app.ui.screen.ContainerNameScreen

internal class DelegatingContent(
    private val kind: Int,
    private val first: Any?,
    private val content: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : @Composable () -> Unit {
    // kind selects which composable receives the captured arguments
    @Composable
    override fun invoke() {
        // Each field fills a different parameter depending on the branch: content is
        // ScreenContent's second argument but the last argument for the other two targets.
        when (kind) {
            0 -> ScreenContent(first as ContainerInfo, content as (() -> Unit)?, second as () -> Unit, third as OsInfo?, fourth as Modifier?)
            1 -> m3.h_2.c(first as ContainerConfig, second as String?, third as List<VolatileCaptureProfile>?, fourth as (Int) -> Unit, content as () -> Unit)
            else -> ContainerNameScreen(first as String, second as String, third as List<String?>, fourth as (String, Boolean) -> Unit, content as () -> Unit)
        }
    }
}
