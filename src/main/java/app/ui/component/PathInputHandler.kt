/*
 * Handles two kinds of input events behind one callback, chosen by mode. Text edits update two
 * states, while layout callbacks record an element's position in the root and its size.
 */
package app.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize

class PathInputHandler(private val firstState: MutableState<*>, private val secondState: MutableState<*>, private val mode: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0, 1, 2 -> onValueChange(value as String)
            else -> {
                // Any mode above 2 expects LayoutCoordinates; any other argument type fails the
                // cast.
                val layoutCoords = value as LayoutCoordinates
                (firstState as MutableState<Offset>).value = layoutCoords.positionInRoot()
                (secondState as MutableState<IntSize>).value = layoutCoords.size
            }
        }
    }

    /**
     * Outside modes 0 and 1, input such as "/data/" is stored as "/data" and "///" as "/", and the
     * second state is reset to false.
     */
    fun onValueChange(updateText: String) {
        when (mode) {
            // Modes 0 and 1 store the text unchanged and clear the second string state.
            0, 1 -> {
                (firstState as MutableState<String>).value = updateText
                (secondState as MutableState<String>).value = ""
            }
            else -> {
                // Strip trailing slashes, keeping the root path when nothing is left
                val cleanerPath = updateText.trimEnd('/')
                (firstState as MutableState<String>).value = cleanerPath.ifEmpty { "/" }
                (secondState as MutableState<Boolean>).value = false
            }
        }
    }
}
