/*
 * Hosts the editor for one service override inside a container. It creates remembered state
 * holders, starts a load keyed on the two names, hands every holder to OverrideEditorScaffold and
 * layers a progress overlay on top while work runs. The holders are passed as MutableState objects
 * rather than values, so writes made by loadServiceStatus or the scaffold trigger recomposition
 * here.
 */
package app.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telvolin.app.R

@Composable
@Suppress("FunctionName")
fun OverrideEditorScreen(containerName: String, serviceName: String, onBack: () -> Unit) {
    // 1. Context & State
    val context = LocalContext.current
    // This scope belongs to the composition, so coroutines launched with it by the scaffold are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Starts true, so the screen counts as loading before the load effect has run.
    val isLoading = remember { mutableStateOf(true) }
    val isProcessing = remember { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf("") }

    // 2. Load Service Status
    LaunchedEffect(serviceName, containerName) {
        loadServiceStatus(
            unitName = serviceName,
            containerName = containerName,
            hasOverride = isSaving,
            overrideContent = statusText,
            isLoading = isLoading,
        )
    }

    // 3. Main Content
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        OverrideEditorScaffold(
            onBack = onBack,
            context = context,
            containerName = containerName,
            isLoading = isLoading,
            statusText = statusText,
            serviceName = serviceName,
            scope = scope,
            isSaving = isSaving,
            snackbarHostState = snackbarHostState,
            isProcessing = isProcessing,
        )
    }

    // 4. Loading Overlay
    if (isProcessing.value) {
        LoadingOverlay(
            message = context.getString(if (isSaving.value) R.string.saving_override else R.string.applying_override)
        )
    }
}
