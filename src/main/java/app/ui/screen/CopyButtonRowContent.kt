/*
 * Fills a row with a copy icon, a 6dp gap and a semibold label, reading the same string resource
 * for the icon's description and the visible text.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

internal class CopyButtonRowContent(private val context: Context) {
    /**
     * Runs inside the caller's RowScope, so the three children become items of whatever row the
     * caller builds.
     */
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        Icon(Icons.Default.ContentCopy, contentDescription = context.getString(R.string.copy), modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(text = context.getString(R.string.copy), fontWeight = FontWeight.SemiBold)
    }
}
