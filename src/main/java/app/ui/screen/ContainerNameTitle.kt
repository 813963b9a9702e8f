/*
 * Shows the localized container_setup string, read through the passed Context, as a bold title in
 * the theme's titleLarge style.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

@Composable
fun ContainerNameTitle(context: Context) {
    Text(
        text = context.getString(R.string.container_setup),
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold,
    )
}
