/*
 * Composes the root screen. It adds the notification rationale dialog first, then a full-size
 * Surface in the background color that holds the route dropdown from MainComposeLambda index 1.
 */
package app.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telvolin.app.MainActivity

class ThemedSurfaceLambda(private val activity: MainActivity) {

    @Composable
    operator fun invoke() {
        activity.NotificationRationaleDialog()
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            MainComposeLambda(activity, 1)()
        }
    }
}
