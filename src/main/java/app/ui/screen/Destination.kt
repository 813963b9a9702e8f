/*
 * Lists the main screen's pager tabs, each pairing a label string resource with a filled Material
 * icon.
 */
package app.ui.screen

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.ui.graphics.vector.ImageVector
import com.telvolin.app.R

/** The pager tabs of the main screen, in page order. */
enum class Destination(@StringRes val label: Int, val icon: ImageVector) {
    /**
     * Declaration order fixes each page index: Home is 0, Containers is 1 and ControlPanel is 2.
     */
    Home(R.string.home, Icons.Filled.Home),
    Containers(R.string.containers, Icons.Filled.List),
    ControlPanel(R.string.control_panel, Icons.Filled.Build)
}
