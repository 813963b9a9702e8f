/*
 * Builds parts of the main activity's Compose content by index. Index 0 draws the rationale
 * dialog's footer, whose buttons run DialogActionLambda 1 and 2. Index 1 draws the route dropdown,
 * wired to actions 3 and 4. Any other index draws ThemedSurfaceLambda inside AppTheme, and that
 * surface then calls index 1.
 */
package app.main

import androidx.compose.runtime.Composable
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import app.ui.component.DialogFooterRow
import app.ui.screen.RouteDropdown
import com.telvolin.app.AppTheme

class MainComposeLambda(private val activity: MainActivity, private val index: Int) {

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> { // buttons of the notification rationale dialog
                DialogFooterRow(
                    cancelLabel = activity.getString(R.string.not_now),
                    confirmLabel = activity.getString(R.string.allow),
                    onCancel = DialogActionLambda(activity, 1),
                    onConfirm = DialogActionLambda(activity, 2),
                )
            }

            1 -> {
                // Reads the activity's current pendingRoute value each time this branch is
                // composed.
                RouteDropdown(
                    onReset = DialogActionLambda(activity, 3),
                    pendingRoute = activity.pendingRoute.value,
                    onPendingRouteChange = DialogActionLambda(activity, 4),
                )
            }

            else -> { // setContent's root: the themed surface inside AppTheme
                AppTheme {
                    ThemedSurfaceLambda(activity)()
                }
            }
        }
    }
}
