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
 * replace the pair at [index] in [itemsState], and the 40.dp button at the end removes it. Kind 1
 * is an entry of the file picker (DirectoryListContent): a folder opens, a file is picked.
 */
class LazyItemContentLambda private constructor(
    private val kind: Int,
    private val items: List<Any?>,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
) {

    constructor(
        items: List<Pair<String, String>>,
        shape: RoundedCornerShape,
        colors: TextFieldColors,
        itemsState: MutableState<List<Pair<String, String>>>,
        context: Context,
        kind: Int,
    ) : this(kind, items, shape, colors, itemsState, context)

    constructor(
        items: List<Any?>,
        clearFocus: () -> Unit,
        onEntryClick: (String) -> Unit,
        searchQuery: MutableState<String>,
        currentPath: MutableState<String>,
        kind: Int,
    ) : this(kind, items, clearFocus, onEntryClick, searchQuery, currentPath)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        if (kind == 1) return entry(items[index] as FileItem)
        @Suppress("UNCHECKED_CAST")
        val itemsState = c as MutableState<List<Pair<String, String>>>
        val shape = a as RoundedCornerShape
        val colors = b as TextFieldColors
        val context = d as Context
        val (key, value) = items[index] as Pair<*, *>
        fun replace(pair: Pair<String, String>) {
            itemsState.value = itemsState.value.toMutableList().also { it[index] = pair }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = key as String,
                onValueChange = { replace(it to itemsState.value[index].second) },
                modifier = Modifier.weight(1f),
                placeholder = { Text(context.getString(R.string.key_label)) },
                textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = ColorValue.fontFamily),
                singleLine = true,
                shape = shape,
                colors = colors,
            )
            OutlinedTextField(
                value = value as String,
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

    /**
     * A folder closes the keyboard, opens and clears the search; a file goes to onEntryClick as
     * its full path.
     */
    @Composable
    private fun entry(item: FileItem) {
        @Suppress("UNCHECKED_CAST")
        val currentPath = d as MutableState<String>
        @Suppress("UNCHECKED_CAST")
        val searchQuery = c as MutableState<String>
        FileItemRow(item.name, item.isDirectory) {
            (a as () -> Unit)()
            val path = if (currentPath.value == "/") "/${item.name}" else "${currentPath.value}/${item.name}"
            if (item.isDirectory) {
                currentPath.value = path
                searchQuery.value = ""
            } else {
                @Suppress("UNCHECKED_CAST")
                (b as (String) -> Unit)(path)
            }
        }
    }
}
