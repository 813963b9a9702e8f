/*
 * Stateless singleton composable that draws a 20 dp search icon; the null content description
 * makes accessibility services treat it as decorative.
 */
package app.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FilePickerSearchIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() = Icon(Icons.Default.Search, null, modifier = Modifier.size(20.dp))
}
