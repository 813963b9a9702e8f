/*
 * A graphics-layer block that reads the state's value as a Number. It sets rotationZ for mode 0 or
 * 1 and alpha for any other mode; a value that is not a Number makes the cast throw.
 */
package app.ui.component

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerLambda(
    val state: State<*>,
    val mode: Int
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(obj: GraphicsLayerScope) {
        when (mode) {
            0 -> {
                obj.rotationZ = (state.value as Number).toFloat()
            }
            1 -> {
                obj.rotationZ = (state.value as Number).toFloat()
            }
            else -> {
                obj.alpha = (state.value as Number).toFloat()
            }
        }
    }
}
