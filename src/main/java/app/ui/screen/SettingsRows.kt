/*
 * Building blocks for the settings rows: title and supporting-text composables, a shared
 * transparent colour set for ListItem, the requirements row and a contributor row.
 * SearchClearAction picks its string from an integer kind, so one class serves several rows.
 * ListItemSlots exposes two SetupComposables lambdas typed for ListItem slots. ContributorItem
 * decodes the contributor's embedded avatar once per avatarB64 value and falls back to a person
 * icon when that yields nothing.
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
import app.telvolin.Contributor
import com.telvolin.app.R

/**
 * A composable getter rather than a stored value, since ListItemDefaults.colors can only be called
 * during composition. Rows using it draw no background of their own.
 */
internal val transparent @Composable get() = ListItemDefaults.colors(containerColor = Color.Transparent)

/** The backend row's title, dimmed while the backend is not installed. */
fun BackendItemHeadline(context: Context, enabled: Boolean): @Composable () -> Unit = {
    Text(
        context.getString(R.string.reinstall_backend),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (enabled) 1f else 0.38f),
    )
}

/** One line of secondary text, chosen by kind. */
class SearchClearAction(private val context: Context, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds 1, 4, 6, 7 and 8 have their own strings; every other kind, 0 included, shows the
        // image-size string.
        val text = when (kind) {
            1 -> R.string.search_services
            4 -> R.string.auto_boot_priority_description
            6 -> R.string.about_description
            7 -> R.string.size
            8 -> R.string.sparse_size
            else -> R.string.image_size
        }
        Text(context.getString(text), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The auto-boot priority row's leading icon and trailing chevron. */
object ListItemSlots {
    /**
     * The casts give these values composable function types so they can be passed as ListItem
     * slots; lambda2 fills the requirements row's trailing slot below.
     */
    val lambda1 = SetupComposables.lambda1 as @Composable () -> Unit
    val lambda2 = SetupComposables.lambda2 as @Composable () -> Unit
}

/** Opens the requirements page. */
@Composable
fun RequirementsCard(onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(stringResource(R.string.requirements), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium) },
        supportingContent = { Text(stringResource(R.string.check_requirements), style = MaterialTheme.typography.bodySmall) },
        leadingContent = { Icon(Icons.Default.Checklist, contentDescription = null, tint = MaterialTheme.colorScheme.primary) },
        trailingContent = ListItemSlots.lambda2,
        colors = transparent,
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/** A contributor: avatar (when the asset carries one), login and commit count. A tap opens the profile. */
@Composable
fun ContributorItem(item: Contributor, onClick: () -> Any?) {
    // Keyed on avatarB64, so decoding runs again only when that string changes.
    val avatar = remember(item.avatarB64) {
        // Any failure leaves avatar null. runCatching absorbs an exception from bad Base64 input,
        // and BitmapFactory returns null for bytes it cannot decode, which the safe call keeps as
        // null.
        runCatching {
            val bytes = Base64.decode(item.avatarB64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
        }.getOrNull()
    }
    // contributor_commits is used as a format pattern whose single argument is the commit count.
    ListItem(
        headlineContent = { Text(item.login, fontWeight = FontWeight.SemiBold) },
        supportingContent = { Text(stringResource(R.string.contributor_commits).format(item.commits)) },
        leadingContent = {
            if (avatar != null) Image(avatar, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
            else Icon(Icons.Default.Person, contentDescription = null, modifier = Modifier.size(40.dp))
        },
        colors = transparent,
        modifier = Modifier.clickable { onClick() },
    )
}

@Composable
fun SettingsTitleContent(context: Context) {
    // The page title, in the large title style and bold.
    Text(context.getString(R.string.settings), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
}
