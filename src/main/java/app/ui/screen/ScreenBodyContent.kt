/*
 * Frames the main screen body: a focus-clearing container fills the space left after the scaffold
 * padding and holds InitServiceBody, which gets every other argument unchanged. The MutableState
 * arguments are shared with the caller. Any writes the body makes to flags such as isLoading,
 * openGuide or operationRunning are seen by the screen that owns them, and the other way round.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.util.FocusUtils
import kotlinx.coroutines.CoroutineScope

@Composable
fun ScreenBodyContent(
    context: Context,
    availableContainers: List<UiContainer>,
    isLoading: MutableState<Boolean>,
    hasError: MutableState<Boolean>,
    autoStartState: Map<String, AutoStartConfig?>,
    safeModeDisabled: List<String>,
    initSystemInfo: InitSystemInfo?,
    isSystemRunning: MutableState<Boolean>,
    onCardClick: () -> Unit,
    scope: CoroutineScope,
    openGuide: MutableState<Boolean>,
    openMigrate: MutableState<Boolean>,
    showLoading: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    onSettingsClick: (String, Boolean) -> Unit,
    errorMessage: String?,
    onSafeModeClick: (String, Boolean) -> Unit,
    operationRunning: MutableState<Boolean>,
    padding: PaddingValues
) {
    // Padding comes before fillMaxSize, so the content fills only the area inside the padding. The
    // padding is used up here and is not passed on.
    FocusUtils.ClearFocusOnClickOutside(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        // Arguments are passed by name, which keeps the many MutableState and callback parameters
        // of the same type from being swapped by position.
        InitServiceBody(
            context = context,
            availableContainers = availableContainers,
            isLoading = isLoading,
            hasError = hasError,
            autoStartState = autoStartState,
            safeModeDisabled = safeModeDisabled,
            initSystemInfo = initSystemInfo,
            isSystemRunning = isSystemRunning,
            onCardClick = onCardClick,
            scope = scope,
            openGuide = openGuide,
            openMigrate = openMigrate,
            showLoading = showLoading,
            snackbarHostState = snackbarHostState,
            onSettingsClick = onSettingsClick,
            errorMessage = errorMessage,
            onSafeModeClick = onSafeModeClick,
            operationRunning = operationRunning
        )
    }
}
