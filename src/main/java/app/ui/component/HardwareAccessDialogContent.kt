/*
 * Fills a column with the hardware-access dialog body: a bold title, a warning card, and a field
 * where the user types a confirmation phrase. Typed text goes into inputState, which the caller
 * owns and can read to decide whether to allow access.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

class HardwareAccessDialogContent(
    private val context: Context,
    private val inputState: MutableState<String>,
    private val isLocked: Boolean
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val ctxVal = context
        Text(
            text = ctxVal.getString(R.string.hardware_access),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        DangerousWarningCard(
            title = ctxVal.getString(R.string.privileged_warning_title),
            message = ctxVal.getString(R.string.hw_access_disclaimer)
        )
        val currentVal = inputState.value
        // remember keeps one setter across recompositions, so the field receives the same callback
        // each time.
        val trackedLambda = remember { { it: String -> inputState.value = it } }
        // The error state shows only when some text has been typed and isLocked is false. An empty
        // field is never marked as an error.
        ConfirmPhraseField(
            value = currentVal,
            onValueChange = trackedLambda,
            isError = inputState.value.isNotEmpty() && !isLocked
        )
    }
}
