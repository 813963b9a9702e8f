/*
 * Shows the edit icon, labelled with the edit_override string read from the context the caller
 * passes in.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

@Composable
fun EditOverrideIcon(context: Context) {
    Icon(Icons.Default.Edit, context.getString(R.string.edit_override))
}
