/*
 * Lists contributors from top to bottom, each drawn by ContributorItem with its own
 * UiActionFunction, with faint dividers between them.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.telvolin.Contributor
import app.nav.UiActionFunction

@Composable
fun InfoItemsColumn(items: List<Contributor>, context: Context) {
    Column(verticalArrangement = Arrangement.Top) {
        items.forEachIndexed { i, item ->
            ContributorItem(item, UiActionFunction(20, item, context))

            // A divider goes only between rows: for three items, indices 0 and 1 get one and index
            // 2 does not, and an empty list draws nothing.
            if (i < items.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
                )
            }
        }
    }
}
