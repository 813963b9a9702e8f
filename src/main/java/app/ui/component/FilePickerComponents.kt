/*
 * Shows a dialog that lets the user browse directories and pick a path. Directory entries come
 * from listDirectory on the IO dispatcher, and typed text narrows them by name prefix. Typing ".."
 * moves to the parent directory. Path, query and loading flag live in MutableState objects that
 * are handed to FilePickerDialogContent, so this function and that content read and write the same
 * state. FileItemRow draws one entry as a clickable row.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.util.FocusUtils

@Composable
fun FilePickerDialog(
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
    title: String = "Select Host Path",
    showFiles: Boolean = true
) {
    // Paths are slash-separated and start at "/". Each change to the path restarts the listing
    // effect below.
    val currentPathState = remember { mutableStateOf("/") }
    var currentPath by currentPathState
    var items by remember { mutableStateOf<List<FileItem>>(emptyList()) }
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState

    // Filtering State
    val filterTextState = remember { mutableStateOf("") }
    // Two effects key on the same state: the filteredItems block reacts to every change, and the
    // effect below reacts only to the exact text "..".
    var filterText by filterTextState

    val context = LocalContext.current

    // Reload the directory listing whenever the current path changes
    LaunchedEffect(currentPath) {
        // Keyed on currentPath, so a path change cancels any listing still running and starts a
        // new one. The loading flag stays true until the new list is assigned.
        isLoading = true
        items = listDirectory(currentPath, showFiles)
        isLoading = false
    }

    // Client-side filtering with memoization for performance
    // We use remember to avoid re-filtering the list on every recomposition unless inputs change
    val filteredItems = remember(items, filterText) {
        if (filterText.isEmpty()) {
            items
        } else {
            // If filter contains a slash, only filter based on the portion after the last slash
            val filterToUse = if (filterText.contains("/")) {
                // Only the last segment is matched, for example "sd/Do" filters by "Do".
                filterText.substringAfterLast("/")
            } else {
                filterText
            }

            // If filterToUse is empty (e.g., filter ends with /), show all items
            if (filterToUse.isEmpty()) {
                items
            } else {
                // The match is a case-insensitive prefix, so "do" keeps "Documents" but not
                // "MyDocs".
                items.filter { it.name.startsWith(filterToUse, ignoreCase = true) }
            }
        }
    }

    // Typing ".." in the filter moves up to the parent directory
    LaunchedEffect(filterText) {
        // A parent step cuts off the last segment: "/data/app" becomes "/data", and "/data"
        // becomes "" and falls back to "/". At "/" it stays "/". Clearing the text stops a repeat
        // and restores the full list.
        if (filterText == "..") {
            currentPath = currentPath.substringBeforeLast("/").ifEmpty { "/" }
            filterText = ""
        }
    }

    // Called before onSelect on OK, and handed to the content as its onDismiss.
    val clearFocus = FocusUtils.rememberClearFocus()

    // The height is capped at 75% of the available space. The dialog's own scrolling is off, so
    // scrolling is left to the list inside the content.
    DsDialog(
        modifier = Modifier.fillMaxHeight(0.75f),
        onDismiss = onDismiss,
        scrollable = false,
        actions = {
            TextButton(onClick = onDismiss) {
                Text(context.getString(android.R.string.cancel))
            }
            Button(onClick = {
                clearFocus()
                onSelect(currentPath)
            }) {
                Text(context.getString(android.R.string.ok))
            }
        },
    ) {
        // State objects are passed, not their values. This lets the content change the path or the
        // query, which reruns the effects above. A click on an entry calls onSelect directly,
        // while OK returns the directory currently shown.
        FilePickerDialogContent(
            title = title,
            currentPath = currentPathState,
            searchQuery = filterTextState,
            context = context,
            isLoading = isLoadingState,
            entries = filteredItems,
            onDismiss = clearFocus,
            onEntryClick = onSelect,
        ).Content()
    }
}

/** The entries of path as root, directories first; files only when showFiles. */
suspend fun listDirectory(path: String, showFiles: Boolean): List<FileItem> =
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO) { DirectoryListing(path, null, showFiles).invokeSuspend(Unit) as List<FileItem> }

/** Whether path is a directory, as root. */
suspend fun directoryExists(path: String): Boolean =
    withContext(Dispatchers.IO) { DirectoryExistsCheck(path, null).invokeSuspend(Unit) as Boolean }

/**
 * When icon is given it replaces the default. Otherwise directories get a primary-tinted folder
 * and files a secondary-tinted document icon.
 */
@Composable
internal fun FileItemRow(
    label: String,
    isDirectory: Boolean,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            icon()
        } else {
            Icon(
                imageVector = if (isDirectory) Icons.Default.Folder else Icons.Default.Description,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (isDirectory) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
            )
        }
        Spacer(Modifier.width(16.dp))

        // The weight makes the label take the width left after the icon and spacer. No wrapping
        // plus the horizontal scroll means long names scroll sideways instead of growing the row.
        Box(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(rememberScrollState()) // Enable scrolling
        ) {
            Text(
                text = label,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
