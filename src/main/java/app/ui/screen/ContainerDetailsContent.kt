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
import app.telvolin.ContainerDetailsViewModel

/**
 * Holds screen state and callbacks only to pass them unchanged, in this order, to
 * ContainerDetailsListContent.
 */
class ContainerDetailsContent(
    private val viewModel: ContainerDetailsViewModel,
    private val context: Context,
    private val uiState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val snackbarHostState: SnackbarHostState,
    private val retryCount: MutableIntState,
    private val onAction: () -> Unit,
    private val onEvent: (Any) -> Unit,
    private val overlayState: MutableState<Any?>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Scaffold padding goes on the viewport to keep the list clear of the bars; contentPadding
        // pads the scrolled items, so edge items get 16dp margins but still scroll under it.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(
                16.dp
            ),
            content = ContainerDetailsListContent(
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
        )
    }
}
