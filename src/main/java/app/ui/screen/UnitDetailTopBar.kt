/*
 * Builds the top app bar of a unit detail screen: a back button, a title, and an overflow menu
 * whose single entry opens the logs screen filtered to this unit. The menu's visibility is read
 * from the shared expanded state, but every open and close request goes through onMoreClick, so
 * the caller must flip expanded there. Choosing the entry closes the menu first, then in the
 * supplied scope stores a LogFilter in LogFilterRepository and only afterwards navigates to the
 * logs route, so the filter is already set when that screen opens. Any exception during that work
 * is shown as a short toast.
 */
package app.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class UnitDetailTopBar(
    private val title: String,
    private val onBack: () -> Unit,
    private val context: Context,
    private val onMoreClick: () -> Unit,
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val unitName: String,
    ) {
    @Composable
    operator fun invoke() {
        // The container color is set to transparent so the screen's own background shows behind
        // the bar.
        TopAppBar(
            title = { TopBarTitle(title) },
            navigationIcon = @Composable {
                // Back navigation is left entirely to the caller's onBack; the icon's description
                // is localized for accessibility.
                IconButton(onClick = onBack) {
                    Icon(
                        Icons.AutoMirrored.Default.ArrowBack,
                        context.getString(R.string.back),
                        tint = LocalContentColor.current
                    )
                }
            },
            actions = {
                IconButton(onClick = onMoreClick) {
                    Icon(
                        Icons.Default.MoreVert,
                        context.getString(R.string.more_options),
                        tint = LocalContentColor.current
                    )
                }
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { onMoreClick() }
                ) {
                    // Clicking the item calls onMoreClick before launching the work, so the menu
                    // is dismissed right away instead of waiting for navigation.
                    DropdownMenuItem(
                        text = { Text(context.getString(R.string.search_in_logs)) },
                        leadingIcon = { Icon(Icons.Default.Search, null, modifier = Modifier.size(20.dp)) },
                        onClick = {
                            onMoreClick()
                            scope.launch {
                                // The display name replaces every hyphen with a space, strips the
                                // unit suffixes and capitalizes the first letter, e.g.
                                // "my-app.service" becomes "my app.service", then "my app", then
                                // "My app"; the replacements apply anywhere in the name, not only
                                // at the end.
                                try {
                                    // Filter archive logs for this unit
                                    val unitDisplayName = unitName
                                        .replace("-", " ")
                                        .replace(".service", "")
                                        .replace(".timer", "")
                                        .replace(".socket", "")
                                        .replaceFirstChar { it.uppercase() }
                                    // The raw unitName is kept as unitFilter for exact matching,
                                    // while the prettified name is used only as the title, and
                                    // SERVICES is recorded as the route to return to.
                                    LogFilterRepository.setFilter(
                                        LogFilter(
                                            title = unitDisplayName,
                                            unitFilter = unitName,
                                            returnTo = LogReturnRoute.SERVICES
                                        )
                                    )
                                    // This runs after setFilter on purpose, passing a non-live
                                    // LogSource titled "Unit Logs" with no log path, so what the
                                    // logs screen shows depends on the filter stored just above.
                                    app.navigation.NavGraph.navigate(
                                        app.navigation.Route.Logs.createRoute(logPath = null),
                                        arg = LogSource(
                                            title = "Unit Logs",
                                            isLive = false
                                        )
                                    )
                                } catch (e: Exception) {
                                    // A null exception message becomes an empty string in the
                                    // formatted text.
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.services_failed_logs, e.message ?: ""),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    )
                }
            },

            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
            ),)
        }}
