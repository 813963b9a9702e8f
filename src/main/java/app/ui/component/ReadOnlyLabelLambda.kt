package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/** Returns a composable that renders the read-only label. */
private fun readOnlyLabelLambda(context: Context): @Composable () -> Unit = {
    Text(
        text = context.getString(R.string.read_only),
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = MaterialTheme.colorScheme.onSecondaryContainer,
        style = MaterialTheme.typography.labelSmall
    )
}
