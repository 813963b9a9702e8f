package app.ui.component

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// SnackbarHost that shows each snackbar with the app's own snackbar content
@Composable
fun DsSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(hostState, modifier, snackbar = DSDialog_Lambdas.swipeableSnackbar)
}
