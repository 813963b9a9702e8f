/*
 * Lists the about screen's link rows from a table of icon, label resource and link kind. Each kind
 * becomes an OpenLinkAction that its row calls when tapped. Inset, faint dividers separate the
 * rows, and each row is a clickable ListItem with a primary-tinted icon.
 */
package app.ui.screen

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.nav.OpenLinkAction
import com.telvolin.app.R

/** The developers card: the developer's GitHub, the Telegram channel and the repository. */
@Composable
fun AboutContent(context: Context) {
    // The third value is the kind number handed to OpenLinkAction. The kind, not the list
    // position, picks the link, so reordering these entries keeps each label with its own action.
    val links = listOf(
        Triple(Icons.Default.Person, R.string.about_developer, 1),
        Triple(Icons.Default.Send, R.string.about_telegram, 2),
        Triple(Icons.Default.Code, R.string.about_repository, 3),
    )
    Column(verticalArrangement = Arrangement.Top) {
        // Destructuring gives icon, label id and kind. The label is resolved through context on
        // each composition. remember(kind) keeps one action object per kind across recompositions
        // instead of creating one each time.
        links.forEachIndexed { i, (icon, label, kind) ->
            LinkRow(icon, context.getString(label), remember(kind) { OpenLinkAction(context, kind) })
            // A divider follows every row but the last. With three entries, i = 0 and i = 1 draw
            // one, and i = 2 draws none, since 2 is not below links.size - 1.
            if (i < links.size - 1) {
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
            }
        }
    }
}

/**
 * One link row: the whole ListItem is clickable, and whatever onClick returns is discarded.
 */
@Composable
private fun LinkRow(icon: ImageVector, label: String, onClick: () -> Any?) {
    ListItem(
        headlineContent = { Text(label) },
        leadingContent = { Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary) },
        colors = transparent,
        modifier = Modifier.clickable { onClick() },
    )
}

