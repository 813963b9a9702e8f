/*
 * Shows container logs in a wide dialog, with a log list that follows the newest line, a clipboard
 * copy and the label of the clear button. ContainerLogDialog drops the line numbers of its pairs
 * and passes the plain text, the available height and its callbacks to TerminalDialogBody, which
 * builds the dialog body.
 */
package app.ui.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.telvolin.app.R

/** Logs of one container: the numbered lines are shown as text; clear and copy are off while it streams. */
@Composable
fun ContainerLogDialog(
    title: String,
    logs: List<Pair<Int, String>>,
    onDismiss: () -> Unit,
    onClear: () -> Unit,
    isStreaming: Boolean,
) {
    val context = LocalContext.current
    // Turning off usePlatformDefaultWidth lets the dialog be wider than the platform's default
    // width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        BoxWithConstraints {
            // BoxWithConstraints supplies maxHeight, passed on as a plain dp number; logs.map
            // keeps only the text, so (3, "boot ok") becomes "boot ok".
            TerminalDialogBody(maxHeight.value, RoundedCornerShape(24.dp), logs.map { it.second }, isStreaming, title, onDismiss, onClear, RoundedCornerShape(12.dp), context)()
        }
    }
}

/** Output lines in a monospace list kept scrolled to the end; a bar runs while more are coming. */
@Composable
fun InstallProgressBar(items: List<String>, readOnly: Boolean, modifier: Modifier = Modifier, height: Dp = Dp.Unspecified) {
    val listState = rememberLazyListState()
    // Keyed on the size, so each added line jumps the list to its last index; an empty list is
    // skipped, since its last index would be -1.
    LaunchedEffect(items.size) { if (items.isNotEmpty()) listState.scrollToItem(items.size - 1) }
    // A fixed height is applied only when one is given; Dp.Unspecified leaves the size to the
    // caller's modifier.
    Column(modifier.then(if (height != Dp.Unspecified) Modifier.height(height) else Modifier)) {
        // The indeterminate bar sits above the list and shows only while readOnly is true.
        if (readOnly) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn(Modifier.fillMaxSize().padding(top = 8.dp), state = listState) {
            itemsIndexed(items) { _, line ->
                Text(line, fontFamily = FontFamily.Monospace, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}

fun copyLogsToClipboard(items: List<String>, context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The lines are joined with newlines, so ["a", "b"] is copied as "a\nb" under the clip label
    // "logs".
    clipboard.setPrimaryClip(ClipData.newPlainText("logs", items.joinToString("\n")))
    // The short toast confirms the copy, since the clipboard itself shows nothing.
    Toast.makeText(context, context.getString(R.string.logs_copied), Toast.LENGTH_SHORT).show()
}

/** Centered "clear logs" row, like TerminalSurfaceContentB; dimmed when disabled. */
@Composable
internal fun ClearLogsContent(context: Context, enabled: Boolean) {
    // When disabled, the icon and text both use onSurfaceVariant at 38% alpha instead of the error
    // colour.
    val color = if (enabled) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
    // Fills the slot its caller gives it and centres the icon and label in it, with 14 dp of side
    // padding.
    Row(Modifier.fillMaxSize().padding(horizontal = 14.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.DeleteSweep, contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
        Spacer(Modifier.width(8.dp))
        Text(context.getString(R.string.clear_logs), style = MaterialTheme.typography.labelMedium, color = color, fontWeight = FontWeight.SemiBold)
    }
}
