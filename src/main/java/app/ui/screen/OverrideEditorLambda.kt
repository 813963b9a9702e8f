/*
 * Shows a padded full-screen editor for core config text, or a loading indicator while the loading
 * flag is true. Both values are MutableState objects owned by the caller. Reading them inside
 * invoke means that changing either one recomposes this box. Typing writes straight back into the
 * shared text state, so the caller can read the edited text later.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.LoadingIndicator
import com.telvolin.app.R
import ui.theme.ColorValue

class OverrideEditorLambda(
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val text: MutableState<String>,
) {
    
    @Composable
    fun invoke(values: PaddingValues) {
        // The passed insets are applied before the extra 16 dp inner margin.
        Box(Modifier.padding(values).fillMaxSize().padding(16.dp)) {
            if (loading.value) {
                LoadingIndicator()
            } else {
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier.fillMaxSize(),
                    placeholder = { Text(context.getString(R.string.hint_core_config)) },
                    textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = ColorValue.fontFamily),
                    shape = RoundedCornerShape(16.dp)
                )
            }
        }
    }
}
