/*
 * Renders a full-size tile with a layers icon at the top and, at the bottom, a container count and
 * its label. The count is fixed when the instance is built, so showing a new number needs a new
 * instance. The label is read from the given Context on each composition.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvolin.app.R
import java.util.Locale

class ContainersLambda(
    val context: Context,
    val count: Int,
) {

    @Composable
    fun invoke() {
        // SpaceBetween puts the icon at the top edge and the number-and-label column at the bottom
        // of the padded tile.
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            Arrangement.SpaceBetween,
            Alignment.Start
        ) {
            Icon(
                imageVector = Icons.Default.Layers, contentDescription = null,
                modifier = Modifier.size(28.dp), tint = MaterialTheme.colorScheme.primary
            )
            Column(verticalArrangement = Arrangement.Top) {
                Text(count.toString(), fontWeight = FontWeight.Black, style = MaterialTheme.typography.headlineMedium)

                // Uppercasing with Locale.ROOT gives the same result on every device locale, so
                // Turkish dotted-I rules, for example, never apply.
                val text = context.getString(R.string.containers).uppercase(Locale.ROOT)
                Text(
                    text, style = MaterialTheme.typography.labelMedium, letterSpacing = 1.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                )
            }
        }
    }
}
