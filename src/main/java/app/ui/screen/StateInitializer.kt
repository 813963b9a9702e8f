package app.ui.screen

import androidx.compose.runtime.mutableStateOf

/** Initializers for remembered values: kinds 0–3 give Unit, 4 a nullable state, others a false flag. */
class StateInitializer private constructor(private val kind: Int) : () -> Any {
    /**
     * Kinds 4 and above build a new state object on every call. Kinds 0 to 3 all return Unit.
     */
    override fun invoke(): Any = when (kind) {
        0, 1, 2, 3 -> Unit
        4 -> mutableStateOf<String?>(null)
        else -> mutableStateOf(false)
    }

    companion object {
        val FIRST = StateInitializer(0)
        val SECOND = StateInitializer(1)
        val THIRD = StateInitializer(2)
        val FOURTH = StateInitializer(3)
        val FIFTH = StateInitializer(4)
        val SIXTH = StateInitializer(5)
    }
}
