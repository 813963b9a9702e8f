/*
 * Renders the bug report label, dimming it when isMounted is false.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

@Composable
fun GenerateBugReportLabel(
    context: Context,
    isMounted: Boolean
) {
    // The 0.38 alpha matches Material's usual opacity for disabled content, so the label reads as
    // inactive.
    Text(
        text = context.getString(R.string.generate_bug_report),
        color = if (isMounted) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium
    )
}
