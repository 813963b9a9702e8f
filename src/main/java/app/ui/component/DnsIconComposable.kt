/*
 * Draws the filled DNS icon as one shared composable object. Its null content description leaves
 * the icon decorative for accessibility services.
 */
package app.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object DnsIconComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(imageVector = Icons.Default.Dns, contentDescription = null)
    }
}
