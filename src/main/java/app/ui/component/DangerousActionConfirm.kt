/*
 * Provides two composables for confirming a risky action: a labelled single-line field where the
 * user types a confirmation phrase, and a tinted warning card. The field is fully controlled, so
 * the caller holds the typed text and decides when it counts as an error. Neither composable
 * checks the phrase itself.
 */
package app.ui.component

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.ui.theme.textFieldColors

import com.telvolin.app.R

@Composable
fun ConfirmPhraseField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    modifier: Modifier = Modifier
) {
    // The context is read once from composition and shared by the instruction text and the
    // placeholder lambda below.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        Text(
            text = context.getString(R.string.privileged_confirm_instruction),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold
        )
        // The value and the change callback pass straight through, so typed text appears only once
        // the caller writes it back into the state it passes as value.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = ComposableTextLambda(context, 11),
            isError = isError,
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = textFieldColors()
        )
    }
}

@Composable
fun DangerousWarningCard(
    title: String,
    message: String,
    modifier: Modifier = Modifier
) {
    // The fill and the border both use error colors at reduced alpha (0.3 and 0.2), so the card
    // reads as a warning without the full error tone. The caller's modifier comes first and
    // fillMaxWidth is added after it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.error.copy(alpha = 0.2f))
    ) {
        DangerousWarningCardContent(title, message)()
    }
}
