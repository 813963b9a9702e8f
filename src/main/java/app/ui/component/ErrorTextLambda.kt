package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A field's supporting text showing its error; [void] only tells the call sites apart. */
fun ErrorTextLambda(errorState: String, @Suppress("UNUSED_PARAMETER") void: Int): @Composable () -> Unit = {
    Text(errorState, color = MaterialTheme.colorScheme.error)
}
