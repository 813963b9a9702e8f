/*
 * Shows the back-arrow icon on the edit screen, with a localized description.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

@Composable
fun EditScreenBackIcon(context: Context) {
    // The auto-mirrored arrow flips in right-to-left layouts, and the content description comes
    // from the back string resource.
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        context.getString(R.string.back)
    )
}
