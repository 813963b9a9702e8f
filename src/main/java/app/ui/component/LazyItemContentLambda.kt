package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ColorValue
import com.telvolin.app.R

/**
 * One row of a lazy list. Kind 0 is a key/value row of the environment editor: the two fields
 * replace the pair at [index] in [itemsState], and the 40.dp button at the end removes it. (Kind 1,
 * DirectoryListContent's entries, is not written: that file is still out of the build.)
 */
class LazyItemContentLambda(
    private val items: List<Pair<String, String>>,
    private val shape: RoundedCornerShape,
    private val colors: TextFieldColors,
    private val itemsState: MutableState<List<Pair<String, String>>>,
    private val context: Context,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val (key, value) = items[index]
        fun replace(pair: Pair<String, String>) {
            itemsState.value = itemsState.value.toMutableList().also { it[index] = pair }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = key,
                onValueChange = { replace(it to itemsState.value[index].second) },
                modifier = Modifier.weight(1f),
                placeholder = { Text(context.getString(R.string.key_label)) },
                textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = ColorValue.fontFamily),
                singleLine = true,
                shape = shape,
                colors = colors,
            )
            OutlinedTextField(
                value = value,
                onValueChange = { replace(itemsState.value[index].first to it) },
                modifier = Modifier.weight(1f),
                placeholder = { Text(context.getString(R.string.value_label)) },
                textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = ColorValue.fontFamily),
                singleLine = true,
                shape = shape,
                colors = colors,
            )
            IconButton(
                onClick = { itemsState.value = itemsState.value.filterIndexed { i, _ -> i != index } },
                modifier = Modifier.size(40.dp),
            ) {
                Icon(Icons.Default.Close, context.getString(R.string.action_remove), tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}
