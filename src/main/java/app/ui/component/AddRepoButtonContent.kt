/*
 * Draws the centered content of an add-custom-repository button: an add icon, a gap and bold text,
 * both tinted onSecondaryContainer. The class implements a composable function type, so an
 * instance can be passed wherever a composable slot lambda is expected.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

internal class AddRepoButtonContent(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fills the parent and centers both children horizontally and vertically.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label string is also the icon's content description, so accessibility services
            // read the same text that is shown beside it.
            Icon(
                Icons.Default.Add, 
                contentDescription = context.getString(R.string.repo_custom_add), 
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
            // Keeps 8 dp between the 18 dp icon and the text.
            Spacer(Modifier.width(8.dp))
            Text(
                text = context.getString(R.string.repo_custom_add), 
                color = MaterialTheme.colorScheme.onSecondaryContainer, 
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
