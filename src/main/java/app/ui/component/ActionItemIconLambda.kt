/*
 * Holds an icon and tint and, when invoked during composition, draws that icon at 20 dp with a
 * null content description, so accessibility services skip it.
 */
package app.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class ActionItemIconLambda(
    private val icon: ImageVector,
    private val tint: Color
) {
    @Composable
    operator fun invoke() {
        Icon(icon, null, Modifier.size(20.dp), tint)
    }
}
