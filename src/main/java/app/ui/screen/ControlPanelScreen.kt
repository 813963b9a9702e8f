/*
 * Shows the running containers and their live stats. It reads the cached container list from the
 * ContainerViewModel and keeps only the running entries. It then shows either a status placeholder
 * or a scrolling column of ContainerCards, each fed stats from SystemStatsViewModel. A
 * lifecycle-bound effect refreshes those stats while the screen is resumed. Start and stop taps go
 * back to the caller along with the tapped container.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.component.ContainerCard
import app.container.ContainerViewModel
import app.container.SystemStatsViewModel
import app.telvolin.ContainerInfo
import app.ui.component.DsSnackbarHost
import app.ui.component.EmptyState
import app.ui.component.ErrorState
import app.ui.component.RootUnavailableState
import com.telvolin.app.R
import kotlinx.coroutines.launch

/**
 * The default SnackbarHostState is remembered so it survives recomposition when the caller passes
 * none; bottomPadding lifts the placeholders and the snackbar.
 */
@Composable
fun ControlPanelScreen(backendAvailable: Boolean,
    rootAvailable: Boolean = true,
    controller: ContainerViewModel,
    onStart: (ContainerInfo) -> Unit = {},
    onStop: (ContainerInfo) -> Unit = {},
    bottomPadding: Dp = 0.dp,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }) {
    val context = LocalContext.current
    val viewModel: SystemStatsViewModel = viewModel()

    // This list is re-read and re-filtered on every recomposition. It is also the effect key
    // below, so a change in which containers run restarts the stats refresh.
    val runningContainers = controller.loadCachedContainers().filter { it.isRunning }

    // Keep stats of the running containers updated while the screen is resumed
    val lifecycleOwner = LocalLifecycleOwner.current
    // When the key changes, the previous effect coroutine and every refresh it launched are
    // cancelled before the new one starts.
    LaunchedEffect(runningContainers) {
        // The block runs each time the lifecycle reaches RESUMED and is cancelled when the screen
        // drops below that state, such as on pause.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (runningContainers.isNotEmpty()) {
                // Each container gets its own child coroutine, so refreshes run concurrently and
                // one slow container does not hold back the rest.
                runningContainers.forEach { container ->
                    launch {
                        viewModel.refreshStats(listOf(container))
                    }
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Branch order sets priority. With root and backend both unavailable, only the root
        // message shows, and the empty state appears only when both checks pass.
        when {
            !rootAvailable -> {
                RootUnavailableState(modifier = Modifier.padding(bottom = bottomPadding))
            }

            !backendAvailable -> {
                ErrorState(modifier = Modifier.padding(bottom = bottomPadding))
            }

            runningContainers.isEmpty() -> {
                EmptyState(
                    icon = Icons.Default.Dashboard,
                    title = context.getString(R.string.no_containers_running),
                    subtitle = context.getString(R.string.start_container_first),
                    modifier = Modifier.padding(bottom = bottomPadding)
                )
            }

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 120.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each card receives the stats entry stored under its container name.
                    runningContainers.forEach { container ->
                        ContainerCard(
                            container = container,
                            onStart = { onStart(container) },
                            onStop = { onStop(container) },
                            stats = viewModel.statsByContainer[container.name]
                        )
                    }
                }
            }
        }

        // It is drawn after the content so it sits on top, centred at the bottom.
        DsSnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = bottomPadding))
    }
}
