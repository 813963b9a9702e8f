/*
 * Draws the refresh icon, labelled with the localized refresh string for screen readers.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

@Composable
fun RefreshIconContent(context: Context) {
    Icon(Icons.Default.Refresh, context.getString(R.string.refresh))
}
