/*
 * Maps an index to a no-argument action on MainActivity, used as dialog and dropdown callbacks.
 * Indexes 0 to 2 hide the notification rationale, and index 2 also asks for the permission again
 * or opens settings. Index 3 clears permissionRequested, and any other index clears pendingRoute.
 */
package app.main

import android.Manifest
import android.content.Intent
import android.provider.Settings
import com.telvolin.app.MainActivity

class DialogActionLambda(private val activity: MainActivity, private val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                activity.setNotificationRationaleVisible(false)
            }

            1 -> {
                activity.setNotificationRationaleVisible(false)
            }

            2 -> { // "Allow": ask again if the system still permits it, otherwise open the app's notification settings
                activity.setNotificationRationaleVisible(false)
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    }
                    activity.startActivity(intent)
                }
            }

            3 -> {
                activity.permissionRequested.value = false
            }

            else -> {
                // MainComposeLambda passes index 4 as onPendingRouteChange, so a route change from
                // the dropdown sets the pending route back to null.
                activity.pendingRoute.value = null
            }
        }
    }
}
