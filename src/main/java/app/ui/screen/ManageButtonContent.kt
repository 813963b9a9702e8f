/*
 * Draws the inside of a manage button: a small chevron, a 6 dp gap, then a bold label.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

@Composable
fun RowScope.ManageButtonContent(context: Context) {
    // A null content description marks the chevron as decorative, so accessibility services read
    // only the label.
    Icon(Icons.Default.ChevronRight, null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    // The label is read from resources through the passed context.
    Text(context.getString(R.string.manage), fontWeight = FontWeight.SemiBold)
}
