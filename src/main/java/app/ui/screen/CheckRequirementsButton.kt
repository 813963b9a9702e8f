/*
 * Draws the content row of a check-requirements button: a leading search icon, or a small loading
 * spinner while a check runs, then the label, then a trailing chevron. The two flags only choose
 * what is drawn and its colors; nothing here handles clicks. When checking is not allowed, the
 * icons and label fade to onSurfaceVariant at 40% alpha.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.util.LoadingIndicator
import com.telvolin.app.R

@Composable
fun CheckRequirementsButton(
    isChecking: Boolean,
    canCheck: Boolean,
    context: Context
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While checking, the spinner takes the icon's 20 dp slot, so the label keeps its place.
        if (isChecking) {
            LoadingIndicator(modifier = Modifier.size(20.dp), color = colors.onPrimary)
        } else {
            Icon(
                imageVector = Icons.Default.Search, contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (canCheck) colors.onPrimary else colors.onSurfaceVariant.copy(alpha = 0.4f)
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The label dims when checking is not allowed or a check is already running, so a running
        // check reads as unavailable even when canCheck is true.
        Text(
            text = context.getString(R.string.check_requirements),
            style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold,
            color = if (canCheck && !isChecking) colors.onPrimary else colors.onSurfaceVariant.copy(alpha = 0.4f)
        )
        // The chevron and its spacer are left out during a check, so the row narrows and centers
        // again around the spinner and label.
        if (!isChecking) {
            Spacer(modifier = Modifier.width(6.dp))
            Icon(
                imageVector = Icons.Default.ChevronRight, contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (canCheck) colors.onPrimary.copy(alpha = 0.7f) else colors.onSurfaceVariant.copy(alpha = 0.4f)
            )
        }
    }
}
