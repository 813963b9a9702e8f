/*
 * Lays out the body of a file picker dialog: a bold title, a one-line path that scrolls
 * horizontally, a search field, and a list area that shows either a loading indicator or the
 * directory entries. State is shared through the MutableState holders currentPath, searchQuery and
 * isLoading. The search field writes searchQuery, and all three holders, together with entries and
 * both callbacks, are passed to DirectoryListContent, which fills the LazyColumn. A scrollbar is
 * drawn over the list area from the same LazyListState the list scrolls with.
 */
package app.ui.component

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.util.KeyboardDefaults
import app.ui.util.LoadingIndicator
import app.ui.util.LoadingIndicatorSize
import app.ui.theme.textFieldColors
import ui.theme.ColorValue

/**
 * entries is a plain List fixed at construction, while the path, query and loading flag are
 * MutableState; reading their values inside Content makes it recompose when they change, without a
 * new instance.
 */
class FilePickerDialogContent(
    val title: String,
    val currentPath: MutableState<String>,
    val searchQuery: MutableState<String>,
    val context: Context,
    val isLoading: MutableState<Boolean>,
    val entries: List<FileItem>,
    val onDismiss: () -> Unit,
    val onEntryClick: (String) -> Unit
) {
    @Composable
    fun Content() {
        // Only the list Box takes a weight, so the title, path, search field and spacers keep
        // their natural heights and the list gets whatever height remains.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Title
            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )

            // Current Path Indicator (subtle)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // softWrap false with maxLines 1 keeps a long path on a single line; the parent
                // Row's horizontalScroll lets the user scroll to its end instead of the path
                // wrapping.
                Text(
                    text = currentPath.value,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontFamily = ColorValue.fontFamily, 
                        fontSize = 12.sp
                    ),
                    color = MaterialTheme.colorScheme.secondary,
                    softWrap = false,
                    maxLines = 1
                )
            }

            Spacer(Modifier.height(12.dp))

            // Search Bar
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = ColorValue.fontFamily), 
                placeholder = { FilePickerSearchPlaceholder(context) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                keyboardOptions = KeyboardDefaults.keyboardOptions,
                keyboardActions = KeyboardDefaults.keyboardActions(),
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
                colors = textFieldColors()
            )

            Spacer(Modifier.height(12.dp))

            // Content (LazyColumn)
            val listState = androidx.compose.foundation.lazy.rememberLazyListState()
            // The color is read here, during composition, because MaterialTheme cannot be read
            // inside the drawWithContent block, which runs at draw time.
            val indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.45f)
            
            // weight(1f) comes from the enclosing ColumnScope. The drawWithContent modifier sits
            // on this Box, so the scrollbar covers both the loading state and the list.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .drawWithContent {
                        // ScrollbarDrawLambda is built with listState, a 4 dp width and the
                        // indicator color, then applied to this ContentDrawScope. The block never
                        // calls drawContent itself, so the Box's children appear only if that
                        // lambda draws them.
                        ScrollbarDrawLambda(listState, 4.dp, indicatorColor)(this)
                    }
            ) {
                // While loading, the LazyColumn leaves composition and a centered medium indicator
                // is shown instead. listState is remembered outside this branch, so the same state
                // object is still there when the list returns.
                if (isLoading.value) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        LoadingIndicator(LoadingIndicatorSize.Medium)
                    }
                } else {
                    // The list uses the shared listState, so the scrollbar drawn on the parent Box
                    // follows this list's scrolling.
                    androidx.compose.foundation.lazy.LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState
                    ) {
                        // DirectoryListContent receives the entries, every state holder, both
                        // callbacks and the context, and returns an extension lambda that is
                        // applied to this LazyListScope to add the rows.
                        DirectoryListContent(entries, currentPath, onDismiss, searchQuery, onEntryClick, isLoading, context)(this)
                    }
                }
            }
            
            // Internal bottom spacing
            Spacer(Modifier.height(16.dp))
        }
    }
}
