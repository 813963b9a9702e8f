/*
 * A callable action that sets titleState to true and then launches one of two snackbar jobs in the
 * stored coroutine scope. The imageState value chooses which job runs.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Marks the action as running and launches the matching snackbar job.
 */
class ShowSnackbarAction2(
    private val context: CoroutineScope,
    private val titleState: MutableState<Boolean>,
    private val textState: String,
    private val theme: String,
    private val intent: SnackbarHostState,
    private val modifier: Context,
    private val activationCount: MutableState<Boolean>,
    private val activationKey: MutableState<Boolean>,
    private val imageState: Int,
) : () -> Unit {
    override fun `invoke`() {
        // Zero selects SnackbarJobPrimary. Any other value, for example 1 or -1, selects
        // SnackbarJobSecondary.
        when(imageState) {
            0 -> {
                // The flag is set synchronously before launch, so it is already true before the
                // coroutine starts.
                titleState.value = true
                context.launch  {
                    SnackbarJobPrimary(
                        textState, theme, intent,
                        modifier, titleState, activationCount, activationKey,
                    )
                }
            }
            else -> {
                titleState.value = true
                context.launch  {
                    // The secondary job receives activationCount and titleState in the reverse
                    // order from the primary job.
                    SnackbarJobSecondary(
                        textState, theme, intent,
                        modifier, activationCount, titleState, activationKey,
                    )
                }
            }
        }
    }
}
