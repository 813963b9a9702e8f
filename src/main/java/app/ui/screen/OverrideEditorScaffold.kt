/*
 * Draws the editor for one service override inside a container, plus a dimmed overlay for use
 * while work runs. Save and remove both set isProcessing before launching their coroutine on the
 * caller's scope. That disables both buttons through idle until isProcessing is cleared again, and
 * isSaving records which of the two was started. The body, its loading state and its status text
 * come from OverrideEditorLambda, which shares isLoading and statusText with the bar.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.util.LoadingIndicator
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A dimmed layer over the whole screen, with [message], while a save or removal runs. */
@Composable
fun LoadingOverlay(message: String) {
    // The 40% black backdrop fills the screen, so the editor stays visible but dimmed beneath the
    // message.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(enabled = false) {}, contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            LoadingIndicator()
            Text(message, color = Color.White)
        }
    }
}

/**
 * The override editor: a bar with back, save (write, then daemon-reload) and remove, and the
 * text field of the override.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OverrideEditorScaffold(
    onBack: () -> Unit,
    context: Context,
    containerName: String,
    isLoading: MutableState<Boolean>,
    statusText: MutableState<String>,
    serviceName: String,
    scope: CoroutineScope,
    isSaving: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    isProcessing: MutableState<Boolean>,
) {
    // Remembered so it survives recomposition; it is handed only to the save coroutine.
    val saved = remember { mutableStateOf(false) }
    // Both actions share this flag, so neither can start while the editor is loading or while
    // another save or removal is still running.
    val idle = !isLoading.value && !isProcessing.value
    // Each click handler sets its flags before the launch, so the buttons disable in the same
    // frame rather than once the coroutine starts. The remove path casts statusText to a
    // nullable-String state, which is the unchecked cast the suppression covers.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(context.getString(R.string.edit_override_title, serviceName), maxLines = 1) },
                navigationIcon = { AppBarContentLambda(7, context, onBack)() },
                actions = {
                    TextButton(enabled = idle, onClick = {
                        isProcessing.value = true
                        isSaving.value = true
                        scope.launch { SaveOverrideEffect(containerName, serviceName, snackbarHostState, context, statusText, isProcessing, saved)(this) }
                    }) { Text(context.getString(R.string.save_override)) }
                    TextButton(enabled = idle, onClick = {
                        isProcessing.value = true
                        isSaving.value = false
                        scope.launch { RemoveOverrideCoroutine(containerName, serviceName, snackbarHostState, context, isProcessing, statusText as MutableState<String?>, isProcessing) }
                    }) { Text(context.getString(R.string.action_remove)) }
                })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding -> OverrideEditorLambda(context, isLoading, statusText).invoke(padding) }
}
