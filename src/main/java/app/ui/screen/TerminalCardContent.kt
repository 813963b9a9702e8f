/*
 * Lays out the terminal card as a row, with a weighted group on the left holding the icon, title
 * and status line, and a button at the right end. The status line and the button label both read
 * sessionCount. A change to that state therefore recomposes both, switching between the idle
 * wording and the session wording. The button label comes from RefreshCallbackFactory, which
 * returns a RowScope lambda built from the same context and state.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

// Content of the terminal card: icon, title, running session count and the open button.
class TerminalCardContent(private val onClick: () -> Unit, private val context: Context, private val sessionCount: State<Int>) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text group all the width left after the button, so a long title
            // or status shrinks before the button does; the button keeps at least 140 dp.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Terminal,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(20.dp)
                )
                Column {
                    Text(
                        text = context.getString(R.string.terminal),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    // Delegating with by reads sessionCount.value during composition, which
                    // subscribes this Column to the state so the text updates when the count
                    // changes.
                    val sessionsRunning by sessionCount
                    Text(
                        text = when {
                            // Counts above zero pick a session string: 1 gives the singular
                            // string, and 3 is formatted into the plural string. Zero or a
                            // negative count falls through to the card description.
                            sessionsRunning > 0 -> if (sessionsRunning == 1)
                                context.getString(R.string.session_running_singular)
                            else
                                context.getString(R.string.sessions_running_plural, sessionsRunning)

                            else -> context.getString(R.string.terminal_card_desc)
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                    )
                }
            }
            // The click handler is passed straight through. The label uses the open resource while
            // any session runs and open_terminal otherwise, decided by the same count.
            Button(
                onClick = onClick,
                modifier = Modifier.widthIn(min = 140.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = RefreshCallbackFactory(context, sessionCount)
            )
        }
    }
}

/** Label of the terminal card's button: resumes the running sessions, or opens a terminal. */
fun RefreshCallbackFactory(context: Context, sessionCount: State<Int>): @Composable RowScope.() -> Unit = {
    Text(context.getString(if (sessionCount.value > 0) R.string.open else R.string.open_terminal), fontWeight = FontWeight.SemiBold)
}
