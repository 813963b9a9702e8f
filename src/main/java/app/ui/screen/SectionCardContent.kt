/*
 * Fills a section card with a header for the given title above the caller's content, all padded by
 * 16 dp.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.SectionHeader

@Composable
fun SectionCardContent(title: String, content: @Composable ColumnScope.() -> Unit) {
    // spacedBy puts 12 dp between the header and each content child, so callers need no spacers of
    // their own.
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionHeader(title)
        content()
    }
}
