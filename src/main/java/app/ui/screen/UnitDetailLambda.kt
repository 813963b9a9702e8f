/*
 * Renders part of a UnitInspection, choosing the part by kind. Kind 0 writes each dependency as a
 * line of small text, and any other kind writes the status lines inside a rounded surface in the
 * highest container color. Every line is converted with toString and drawn in bodySmall with
 * ColorValue.fontFamily.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.telvolin.UnitInspection
import ui.theme.ColorValue

class UnitDetailLambda(
    val unitDetails: UnitInspection,
    val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only 0 selects dependencies; kind 1 and kind -1 both fall into the status branch.
        when (this.kind) {
            0 -> {
                // The dependency lines go straight into the calling column with no wrapper, so
                // spacing comes from the caller, and an empty list draws nothing.
                for (line in this.unitDetails.dependencies) {
                    Text(
                        text = line.toString(),
                        style = MaterialTheme.typography.bodySmall.copy(fontFamily = ColorValue.fontFamily)
                    )
                }
            }
            else -> {
                // The status list is wrapped in a Surface with 12 dp corners, so even an empty
                // status list leaves a visible padded box.
                Surface(
                    shape = RoundedCornerShape(12.0.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                ) {
                    // UnitDetailList (compose-compiler output, out of the build) stands inline: the
                    // status lines in a column padded 12 dp as a whole.
                    Column(Modifier.padding(12.dp)) {
                        for (line in unitDetails.statusText) {
                            Text(line.toString(), style = MaterialTheme.typography.bodySmall.copy(fontFamily = ColorValue.fontFamily))
                        }
                    }
                }
            }
        }
    }
}
