/*
 * Sets the body-small typography with ColorValue's font family as the ambient text style. Inside
 * it, renders the stored terminal lines with two scroll states and three colors, all captured at
 * construction. The function's scope, composer and changed arguments do not shape what is drawn.
 */
package app.ui.component

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composer
import ui.theme.ColorValue
import kotlin.jvm.internal.Lambda

internal class TerminalConsoleContent(
    private val scrollState: ScrollState,
    private val innerScrollState: ScrollState,
    private val lines: List<*>,
    private val backgroundColor: Long,
    private val foregroundColor: Long,
    private val accentColor: Long,
) : Lambda(3),
    Function3<ColumnScopeContent, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScopeContent, composer: Composer, changed: Int) {
        // ProvideTextStyle makes this the default style for text inside TerminalLinesContent
        // unless that code sets its own.
        ProvideTextStyle(
            value = MaterialTheme.typography.bodySmall.copy(fontFamily = ColorValue.fontFamily),
        ) {
            // Both scroll states come from outside this object, so scroll positions are kept
            // across re-invocations of this content.
            TerminalLinesContent(
                verticalScrollState = scrollState,
                horizontalScrollState = innerScrollState,
                lines = lines,
                defaultColor = backgroundColor,
                warningColor = foregroundColor,
                errorColor = accentColor,
            )
        }
    }
}
