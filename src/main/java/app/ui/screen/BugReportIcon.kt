/*
 * Draws the bug-report icon without a content description, in onSurface when canOpenBugReport is
 * true and at 38% alpha otherwise.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun BugReportIcon(canOpenBugReport: Boolean) {
    Icon(
        Icons.Default.BugReport,
        contentDescription = null,
        tint = if (canOpenBugReport) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    )
}
