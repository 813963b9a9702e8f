/*
 * Wraps an upstream interface row in a full-width Surface with 20 dp rounded corners, a high
 * surface-container fill and a 1 dp outline border at half opacity. The label, click callback and
 * item list are fixed at construction. On each invoke they are forwarded, together with the
 * caller's scope, to UpstreamInterfaceRow.
 */
package app.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable body that wraps the upstream interface row in an outlined card.
 */
internal class UpstreamInterfaceListContent(
    private val label: String,
    private val onClick: Function1<Any?, Unit>,
    private val items: List<*>,
) {
    @Composable
    operator fun invoke(
        scope: l4.s,
        enabled: Boolean,
    ) {
        // Colors are read from MaterialTheme during composition, so the card follows theme changes
        // without this object being rebuilt.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            border = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
            ),
        ) {
            // onClick is passed through unchanged, so the row decides which argument each click
            // passes to the callback.
            UpstreamInterfaceRow(
                scope = scope,
                label = label,
                onClick = onClick,
                items = items,
            )
        }
    }
}
