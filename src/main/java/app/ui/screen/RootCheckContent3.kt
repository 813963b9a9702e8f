/*
 * Lays out the root-check screen body as a centred column of icon, title and status line, faded by
 * two alpha values from the caller: titleAlpha for the icon and title, cardAlpha for the status.
 * Both rootStatus and isChecking are read here, so a change to either one redraws the column.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.telvolin.RootPermissionState
import com.telvolin.app.R

/** Root check body: the title, then the status card (its text follows the check's state). */
@Composable
fun RootCheckContent3(
    paddingValues: PaddingValues,
    titleAlpha: Float,
    context: Context,
    cardAlpha: Float,
    rootStatus: MutableState<RootPermissionState?>,
    isChecking: MutableState<Boolean>,
) {
    // spacedBy with CenterVertically keeps 16dp between the children and centres the group
    // vertically.
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Any state other than Granted, null included, keeps the shield icon.
        val granted = rootStatus.value == RootPermissionState.Granted
        Icon(
            imageVector = if (granted) Icons.Default.CheckCircle else Icons.Default.Shield,
            contentDescription = null,
            modifier = Modifier.size(64.dp).alpha(titleAlpha),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = context.getString(R.string.check_root_access),
            modifier = Modifier.alpha(titleAlpha),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
        )
        // Checking wins over the stored result: while isChecking is true, the checking text shows
        // even if Denied is held. Granted, or a null state when no check runs, gives no text, and
        // the line below is then left out rather than drawn empty.
        val status = when {
            isChecking.value || rootStatus.value == RootPermissionState.Checking -> context.getString(R.string.checking_root)
            rootStatus.value == RootPermissionState.Denied -> context.getString(R.string.root_access_not_available_description)
            else -> null
        }
        if (status != null) Text(
            text = status,
            modifier = Modifier.alpha(cardAlpha),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}
