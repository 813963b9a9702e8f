/*
 * Wraps DsSnackbarHost in a composable that takes only the snackbar host state.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.component.DsSnackbarHost

@Composable
fun SnackbarHostLambda(snackbarHostState: SnackbarHostState) {
    DsSnackbarHost(snackbarHostState)
}
