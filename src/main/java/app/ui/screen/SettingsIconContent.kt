/*
 * Shows the settings gear icon with R.string.settings as its content description.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

@Composable
fun SettingsIconContent(context: Context) {
    Icon(Icons.Default.Settings, context.getString(R.string.settings))
}
