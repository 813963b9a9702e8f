/*
 * Shows a bold heading in the theme's titleLarge style. Its text comes from the resource id given
 * at construction.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class InitServiceTitleContent(
    private val context: Context,
    private val titleRes: Int
) {

    @Composable
    operator fun invoke() {
        // The string is looked up through the stored Context on every composition.
        Text(
            text = context.getString(titleRes),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
