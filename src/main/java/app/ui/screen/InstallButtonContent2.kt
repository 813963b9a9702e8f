/*
 * Wraps PrimaryActionBottomBar as the install bar. Its label comes from the install_container
 * string resource, and a click calls onInstall directly.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.InstallMobile
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.component.PrimaryActionBottomBar
import com.telvolin.app.R

/**
 * Bottom bar with the button that starts the container installation.
 */
class InstallButtonContent2(
    private val onInstall: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The surface uses surfaceContainer at 0.98 alpha, so anything drawn beneath the bar shows
        // through only faintly.
        PrimaryActionBottomBar(
            label = stringResource(R.string.install_container),
            icon = Icons.Default.InstallMobile,
            onClick = onInstall,
            surfaceColor = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.98f)
        )
    }
}
