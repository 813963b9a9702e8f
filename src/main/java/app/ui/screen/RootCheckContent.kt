/*
 * Shows a root-access card inside a column only while root permission is Denied and showRootCard
 * is true. The card expands and fades in on entry, and shrinks and fades out on exit. It is handed
 * onRetry as its click handler.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.telvolin.RootPermissionState

/** Animated root-denied banner. */
class RootCheckContent(
    private val rootAccessState: MutableState<RootPermissionState?>,
    private val showRootCard: MutableState<Boolean>,
    private val shape: RoundedCornerShape,
    private val onRetry: () -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // A null state, or any state other than Denied, keeps the card hidden whatever
        // showRootCard holds.
        val visible = rootAccessState.value == RootPermissionState.Denied && showRootCard.value
        val enter = expandVertically().plus(fadeIn())
        val exit = shrinkVertically().plus(fadeOut())
        // Qualified so the scope-free overload is used rather than ColumnScope.AnimatedVisibility
        androidx.compose.animation.AnimatedVisibility(visible = visible, enter = enter, exit = exit) {
            // The surface is built and then invoked with the AnimatedVisibilityScope as its
            // argument.
            RootCheckSurface(shape = shape, onClick = onRetry, context = context)(this)
        }
    }
}
