/*
 * Supplies shared composable lambdas for dialogs and snackbars, including a snackbar wrapper that
 * lets the user swipe a snackbar away. Each one is a stable value, so callers can pass the same
 * instance on every recomposition.
 */
package app.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key

/**
 * Holder for composable lambdas used in ContainerConfigForm.kt and DsSnackbarHost.kt
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object DSDialog_Lambdas {
    /**
     * A no-op column body for slots that need content but have nothing to show.
     */
    val emptyColumnContent: @Composable ColumnScope.() -> Unit = {}
    /**
     * Nothing is drawn behind the snackbar while it is being dragged.
     */
    val emptySnackbarBackground: @Composable RowScope.() -> Unit = {}
    val swipeableSnackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
        key(snackbarData) {
            val dismissState = rememberSwipeToDismissBoxState()

            // Once swiped away, dismiss the snackbar
            if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
                // Keyed on Unit, so the dismissal runs once per swiped snackbar even though
                // recomposition continues while the state is not Settled.
                LaunchedEffect(Unit) {
                    snackbarData.dismiss()
                }
            }

            // Either swipe direction moves the state away from Settled, so both directions lead to
            // dismissal.
            SwipeToDismissBox(
                state = dismissState,
                backgroundContent = emptySnackbarBackground,
                content = { Snackbar(snackbarData) },
            )
        }
    }
}
