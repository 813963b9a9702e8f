package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The file picker's ".." row, shown below the root. Kind 0 (the only one) closes the keyboard,
 * opens the parent of [currentPath] and clears [searchQuery], as typing ".." in the filter does.
 */
@Composable
fun ContainerFieldRow(
    clearFocus: () -> Unit,
    searchQuery: MutableState<String>,
    currentPath: MutableState<String>,
    kind: Int,
) {
    FileItemRow("..", true) {
        clearFocus()
        currentPath.value = currentPath.value.substringBeforeLast("/").ifEmpty { "/" }
        searchQuery.value = ""
    }
}
