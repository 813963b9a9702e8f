/*
 * Draws a Material close icon, using a close label from the string resources, looked up through
 * the stored Context, as its accessibility description.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

class CloseIconContent(
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Close, context.getString(R.string.close))
    }
}
