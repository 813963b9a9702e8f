/*
 * Draws a drag-handle icon whose accessibility label comes from the `reorder_handle` string
 * resource.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.telvolin.app.R

@Composable
fun ReorderHandleIcon(context: Context) {
	Icon(
		imageVector = Icons.Default.DragHandle,
		contentDescription = context.getString(R.string.reorder_handle),
		tint = MaterialTheme.colorScheme.onSurfaceVariant
	)
}
