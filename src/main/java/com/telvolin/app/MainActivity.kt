/*
 * Hosts the Compose app. It keeps the splash screen up while a MainActivityCallback condition
 * holds, asks for the notification permission on Android 13 and later, and turns shortcut intent
 * actions into a pending navigation route. Compose state fields carry the pending route and the
 * rationale dialog's visibility into TelvolinNavigation and NotificationRationaleDialog. The
 * onPendingRouteConsumed callback clears the route.
 */
package com.telvolin.app

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import app.main.DialogActionLambda
import app.main.MainActivityCallback
import app.main.MainComposeLambda
import app.main.RationaleTextLambda
import app.navigation.TelvolinNavigation
import app.ui.component.DsDialog

class MainActivity : AppCompatActivity() {
    val permissionRequested = mutableStateOf(false)
    val pendingRoute = mutableStateOf<String?>(null)
    val showNotificationRationale = mutableStateOf(false)
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the result API requires; results go to MainActivityCallback.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityCallback(this))

    @Composable
    fun NotificationRationaleDialog() {
        // Composes nothing while the flag is off, so the dialog appears and disappears with
        // showNotificationRationale.
        if (!showNotificationRationale.value) return

        // Dismissing hides the dialog; Allow asks again or opens the notification settings.
        DsDialog(
            onDismissRequest = DialogActionLambda(this, 0),
            confirmButton = { MainComposeLambda(this, 0)() },
            text = { RationaleTextLambda(this@MainActivity)(this) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        val splashScreen = installSplashScreen()

        // Enable edge-to-edge before super.onCreate()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        // Apply conditional splash screen
        val splashCondition = MainActivityCallback(this)
        // Here the callback serves as the keep-on-screen condition, which is checked repeatedly
        // while the splash is showing.
        splashScreen.setKeepOnScreenCondition(splashCondition)

        // Runtime permission request for notifications (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                // This is true when the user denied the permission before without blocking further
                // prompts, so the app explains its reason first instead of prompting again.
                val shouldShowRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
                if (shouldShowRationale) {
                    // Show rationale dialog
                    setNotificationRationaleVisible(true)
                } else {
                    // Request the permission directly
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
        // Skips routing when the activity is relaunched from recents, so an old shortcut intent
        // does not navigate again.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) {
            routeFromIntent(intent)
        }
        setContent {
            AppTheme {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(DsTheme.colorScheme.background)) {
                    TelvolinNavigation(
                        pendingRoute = pendingRoute.value,
                        onPendingRouteConsumed = { pendingRoute.value = null },
                        installSplashScreen = splashScreen
                    )
                    NotificationRationaleDialog()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see this one rather than the launch
        // intent.
        setIntent(intent)
        routeFromIntent(intent)
    }

    fun routeFromIntent(i: Intent) {
        // Unknown actions leave any pending route unchanged; for example, the SHORTCUT_SETTINGS
        // action sets it to "settings".
        pendingRoute.value = when (i.action) {
            "com.telvolin.app.action.SHORTCUT_PANEL" -> "panel"
            "com.telvolin.app.action.SHORTCUT_CONTAINERS" -> "containers"
            "com.telvolin.app.action.SHORTCUT_SETTINGS" -> "settings"
            else -> pendingRoute.value
        }
    }

    fun setNotificationRationaleVisible(visible: Boolean) {
        // Writing this Compose state recomposes NotificationRationaleDialog, which shows or hides
        // it.
        showNotificationRationale.value = visible
    }
}
