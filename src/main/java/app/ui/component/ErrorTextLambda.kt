package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A field's supporting text showing its error; [void] only tells the call sites apart. */
class ErrorTextLambda(private val errorState: String, @Suppress("unused") private val void: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(errorState, color = MaterialTheme.colorScheme.error)
    }
}
