/*
 * Draws a showcase card's icon at 20 dp with 10 dp padding, tinted with the theme's primary
 * colour.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WelcomeIconContent(page: ShowcaseCard) {
    // With a null content description, accessibility services treat the icon as decorative.
    Icon(
        imageVector = page.icon,
        contentDescription = null,
        modifier = Modifier.padding(10.dp).size(20.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}
