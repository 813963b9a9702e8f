/*
 * Lays out a user picker inside a caller's column: a header row with an add icon and title, a hint
 * line, then one clickable card per user. The selected name lives in a MutableState shared with
 * the caller. Each card compares its name against that state to pick highlight colors, so changing
 * the state recomposes the cards. Each click handler is a ListUpdater built from the card's user,
 * that state and the value 1.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.component.ListUpdater
import com.telvolin.app.R

class UserPickerContent(
    private val context: Context,
    private val users: List<String>,
    private val selectedUser: MutableState<String>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null contentDescription marks this icon as decorative for accessibility services.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                text = context.getString(R.string.open_terminal),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )
        }

        Text(
            text = context.getString(R.string.select_user_to_enter),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f)
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            users.forEach { user ->
                val isSelected = user == selectedUser.value

                // Selected cards get an 8% primary fill and a 40% primary border; others get a 4%
                // onSurface fill and a 20% outlineVariant border.
                val containerColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.04f)
                }
                val borderColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
                } else {
                    MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f)
                }

                // remember keyed on user keeps one handler per name across recompositions. The
                // unchecked cast widens the state's type to fit ListUpdater.
                Surface(
                    onClick = remember(user) { @Suppress("UNCHECKED_CAST") ListUpdater(user, selectedUser as MutableState<Any?>, 1) },
                    shape = RoundedCornerShape(16.dp),
                    color = containerColor,
                    border = BorderStroke(1.dp, borderColor),
                    tonalElevation = 0.dp,
                    content = { UserPickerItem(isSelected, user, selectedUser) }
                )
            }
        }
    }
}
