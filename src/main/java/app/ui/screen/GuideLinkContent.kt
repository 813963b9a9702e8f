/*
 * Fills a row with an open-in-new icon, a 6dp gap and a semibold guide label, as the inner content
 * of a link-style control. As a RowScope extension it can only be called inside a Row's content.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

@Composable
fun RowScope.GuideLinkContent(context: Context) {
    // No content description here, because the text beside it already names the action.
    Icon(
        Icons.AutoMirrored.Filled.OpenInNew,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(6.dp))
    Text(
        text = context.getString(R.string.guide),
        fontWeight = FontWeight.SemiBold,
    )
}
