package app.ui.component

import kotlin.jvm.internal.Lambda

/**
 * Action wrapper with two modes.
 *
 * Modes 0..13: runs the wrapped action and returns [Unit].
 * Any other mode: runs the wrapped action and returns its numeric result as a float
 * clamped to 0..1.
 */
class SwitchableAction(
    val indexMode: Int,
    val callbackIndex: () -> Any?,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Modes 0..13 return Unit. Other modes need the action to return a Number, or the cast
        // throws. For example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        return when (indexMode) {
            // Plain action mode.
            in 0..13 -> {
                invokeAction()
                Unit
            }
            // Value mode: clamp the action's result to 0..1.
            else -> (callbackIndex.invoke() as Number).toFloat().coerceIn(0.0f, 1.0f)
        }
    }

    fun invokeAction() {
        callbackIndex.invoke()
    }
}
