/*
 * Renders a details screen as one full-size LazyColumn whose items all come from
 * OsInfoListContent. Every constructor value is forwarded to it, and the class holds nothing
 * beyond those references. The caller supplies the padding when it invokes the screen.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.telvolin.ContainerInfo
import app.telvolin.DiskUsage
import app.telvolin.OsInfo

/**
 * Holds screen state and callbacks only to pass them unchanged, in this order, to
 * OsInfoListContent.
 */
class ContainerDetailsContent(
    private val viewModel: ContainerInfo,
    private val context: Context,
    private val uiState: MutableState<OsInfo?>,
    private val errorState: MutableState<DiskUsage?>,
    private val snackbarHostState: SnackbarHostState,
    private val retryCount: MutableIntState,
    private val onAction: () -> Unit,
    private val onEvent: (Any?) -> Unit,
    private val overlayState: MutableState<InitSystemState>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The scaffold's insets are applied as outer padding, while contentPadding adds another
        // 16dp inside the scrolling area, and items are separated by 16dp.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(
                16.dp
            ),
            content = {
                OsInfoListContent(
                viewModel,
                context,
                uiState,
                errorState,
                snackbarHostState,
                retryCount,
                onAction,
                onEvent,
                overlayState
                )
            }
        )
    }
}
