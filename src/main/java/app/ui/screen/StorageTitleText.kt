/*
 * Holds one composable that draws a fixed string as a heading.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

/** Title of the storage step's bar. */
@Composable
fun StorageTitleText(context: Context) {
    // The explicit bold weight overrides the weight that titleLarge sets.
    Text(text = context.getString(R.string.storage_location), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
}
