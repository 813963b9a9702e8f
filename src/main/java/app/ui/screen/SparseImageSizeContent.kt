/*
 * Draws the image size section of a sparse image form as a header row above a single-line numeric
 * text field. The field reads sizeValue, and edits go through SizeFieldHandler, which receives
 * both the size and error states. Whenever errorState is non-null, the field shows that error as
 * supporting text in error styling; otherwise it shows a helper text.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.component.ErrorTextLambda
import com.telvolin.app.R

@Composable
fun SparseImageSizeContent(
    context: Context,
    fieldShape: RoundedCornerShape,
    fieldColors: TextFieldColors,
    sizeValue: MutableState<String>,
    errorState: MutableState<String?>
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The icon is decorative because the title text beside it labels the row, so it has no
            // content description.
            Icon(Icons.Default.Settings, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
            Text(text = context.getString(R.string.image_size), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        }

        // KeyboardType.Number only asks for a numeric keypad. It does not filter what is typed or
        // pasted, so any input checks depend on the change handler.
        OutlinedTextField(
            value = sizeValue.value,
            onValueChange = SizeFieldHandler(context, sizeValue, errorState, 1),
            modifier = Modifier.fillMaxWidth(),
            label = { SearchClearAction(context, 8)() },
            placeholder = { SearchClearAction(context, 9)() },
            leadingIcon = SparseImageIcons.sizeLeadingIcon,
            supportingText = errorState.value?.let { error -> ErrorTextLambda(error, 11) }
                ?: @Composable { SearchClearAction(context, 7)() },
            isError = errorState.value != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = fieldShape,
            colors = fieldColors
        )
    }
}

/** The size field's leading icon: the disk the sparse image menu entries show. */
object SparseImageIcons {
    /**
     * Keeping the lambda in an object means the same instance is passed to the field on every
     * recomposition.
     */
    val sizeLeadingIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_disk), contentDescription = null)
    }
}
