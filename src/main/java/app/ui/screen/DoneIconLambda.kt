/*
 * Fills a RowScope slot, such as a button's content, with a check-circle icon, an 8 dp gap and the
 * localized done label.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class DoneIconLambda(
    val context: Context,
) {

    @Composable
    fun invoke(scope: RowScope) {
        Icon(imageVector = Icons.Default.CheckCircle, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        // Each recomposition reads the label again from the Context passed at construction.
        Text(context.getString(R.string.done), style = MaterialTheme.typography.labelLarge)
    }
}
