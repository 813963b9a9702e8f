/*
 * Wraps a row of caller-supplied composables as an object of the composable function type, so it
 * can be passed or called as content(). When called, it centers the row across the full width with
 * vertical padding. It spaces the children 8dp apart. The RowScope receiver lets the children use
 * row modifiers such as weight.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PrimaryActionContent(private val content: @Composable RowScope.() -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
    }
}
