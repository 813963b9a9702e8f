/*
 * Builds a service screen on a transparent Scaffold: ServiceHeaderContent in the top bar, a
 * snackbar host pinned to the top center, and ScreenBodyContent as the body. The header and the
 * body receive the same MutableState holders for isSubmitting, isRunning and errorState, so a
 * value written by one is read by the other on the next recomposition. The body also gets the
 * snackbarHostState that the host displays, so snackbars it shows appear at the top.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * This function only routes its parameters to the three Scaffold slots and reads none of them
 * itself. Adding a parameter means passing it on to ServiceHeaderContent or ScreenBodyContent.
 */
@Composable
internal fun InitServiceScreenContent(
    context: Context,
    sectionIndex: Int,
    onUnlock: () -> Unit,
    scope: CoroutineScope,
    isSubmitting: MutableState<Boolean>,
    isRunning: MutableState<Boolean>,
    content: @Composable () -> Unit,
    containerName: String,
    onSubmit: (String, String) -> Unit,
    errorState: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    items: List<EditValue>,
    selectedState: MutableState<Int>,
    options: Map<String, String>,
    entries: List<String>,
    config: InitServiceInfo,
    expandedState: MutableState<Boolean>,
    onStart: () -> Unit,
    showDialog: MutableState<Boolean>,
    showSecret: MutableState<Boolean>
) {
    // paddingValues from Scaffold carries the top bar's measured height, and the body must apply
    // it so its content starts below the header. The transparent containerColor leaves whatever is
    // drawn behind the screen visible.
    Scaffold(
        topBar = {
            ServiceHeaderContent(
                context = context,
                sectionIndex = sectionIndex,
                onUnlock = onUnlock,
                scope = scope,
                isSubmitting = isSubmitting,
                isRunning = isRunning,
                content = content,
                containerName = containerName,
                onSubmit = onSubmit,
                errorState = errorState
            )
        },
        snackbarHost = {
            SnackbarHostContent2(
                contentAlignment = Alignment.TopCenter,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(16.dp),
                snackbarHostState = snackbarHostState
            )
        },
        containerColor = Color.Transparent
    ) { paddingValues ->
        ScreenBodyContent(
            paddingValues = paddingValues,
            context = context,
            items = items,
            isSubmitting = isSubmitting,
            errorState = errorState,
            options = options,
            entries = entries,
            config = config,
            expandedState = expandedState,
            onStart = onStart,
            scope = scope,
            selectedState = selectedState,
            snackbarHostState = snackbarHostState,
            content = content,
            containerName = containerName,
            onSubmit = onSubmit,
            isRunning = isRunning,
            showDialog = showDialog,
            showSecret = showSecret
        )
    }
}
