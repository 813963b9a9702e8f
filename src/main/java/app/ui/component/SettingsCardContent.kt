/*
 * Lays out a settings card row as a full-width padded Row. A weighted inner Row holds an optional
 * 20 dp tinted icon and a title column, and optional trailing content follows at the end. The slot
 * contents are stored as constructor fields and rendered when the instance is invoked as a
 * composable function. Callers can therefore pass an instance wherever a composable lambda is
 * expected.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Composable body of one settings card row. The row holds a leading icon, the title with optional
 * content under it, and optional trailing content.
 */
internal class SettingsCardContent(
    private val extraContent: (@Composable () -> Unit)?,
    private val icon: ImageVector?,
    private val iconAlpha: Float,
    private val painter: Painter?,
    private val title: String,
    private val columnContent: (@Composable ColumnScope.() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // SpaceBetween combined with the weighted inner row lets the trailing content keep its own
        // width while the left part takes whatever space remains.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An ImageVector is used ahead of a Painter when both are set. With neither, no
                // icon is emitted and the title starts at the row's leading edge.
                when {
                    icon != null -> {
                        // The tint is the theme primary color with its alpha replaced by
                        // iconAlpha, so an iconAlpha of 0.5 draws the icon at half opacity.
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.primary.copy(
                                alpha = iconAlpha,
                            ),
                        )
                    }
                    painter != null -> {
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.primary.copy(
                                alpha = iconAlpha,
                            ),
                        )
                    }
                }
                // The weight confines the title column to the width left after the icon, so long
                // titles wrap there instead of pushing the trailing content off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = title,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Runs in this ColumnScope, so extra content stacks under the title with 4 dp
                    // spacing. Null adds nothing.
                    columnContent?.invoke(this)
                }
            }
            // Sits outside the weighted row, so it is measured at its natural width and pinned to
            // the end by SpaceBetween.
            extraContent?.invoke()
        }
    }
}
