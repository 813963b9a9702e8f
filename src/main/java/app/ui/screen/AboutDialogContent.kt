/*
 * Builds the body of an about dialog inside a ColumnScope: a header row with the app name and a
 * close button, then a scrollable column holding the description, a developers card and a
 * contributors card. The contributor list is read once from a bundled JSON asset and cached with
 * remember, so recomposition does not reread the file. Card contents are drawn by AboutContent and
 * InfoItemsColumn.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.Contributor
import app.ui.component.DialogCloseButton
import app.ui.component.SectionHeader
import com.telvolin.app.R
import org.json.JSONArray
import java.io.InputStreamReader

/**
 * The context supplies both string resources and the asset manager; onClick is wired only to the
 * close button.
 */
@Composable
fun ColumnScope.AboutDialogContent(
    context: Context,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            context.getString(R.string.app_name),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        DialogCloseButton(onClick = onClick)
    }

    // weight(1f, false) lets this column take at most the leftover height without being forced to
    // fill it, so the header row stays visible while the content scrolls.
    Column(
        modifier = Modifier
            .weight(1f, false)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = context.getString(R.string.about_description),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // Developers Section
        SectionHeader(title = context.getString(R.string.developers))

        // Modular Info Card for Developers
        Surface(
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            shape = RoundedCornerShape(24.dp),
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
        ) {
            AboutContent(context)
        }

        // Contributors Section
        SectionHeader(title = context.getString(R.string.contributors))

        // Modular Info Card for Contributors
        // We load the contributor list directly from the embedded JSON asset.
        val contributors = remember {
            try {
                val input = context.assets.open("contributors.json")
                val reader = InputStreamReader(input, Charsets.UTF_8)
                // use closes the buffered reader, and with it the asset stream, after the whole
                // file is read into one string.
                val json = reader.buffered().use { it.readText() }
                val array = JSONArray(json)
                (0 until array.length()).map { i ->
                    val obj = array.getJSONObject(i)
                    // login, commits and github_url are required, so a missing key or a wrong type
                    // throws and the whole list falls back to empty, not just that entry;
                    // avatar_b64 defaults to an empty string.
                    Contributor(
                        obj.getString("login"),
                        obj.getInt("commits"),
                        obj.getString("github_url"),
                        obj.optString("avatar_b64", "")
                    )
                }
            } catch (e: Exception) {
                // A missing asset or malformed JSON gives an empty list, which remember then keeps
                // for as long as this call stays in the composition.
                emptyList()
            }
        }

        Surface(
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            shape = RoundedCornerShape(24.dp),
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
        ) {
            InfoItemsColumn(items = contributors, context = context)
        }
    }
}
