/*
 * Forwards one value from a Compose state to a callback when invoked, and `kind` chooses how that
 * value is read and reshaped first.
 */
package app.ui.component

import androidx.compose.runtime.MutableState

import app.telvolin.ContainerConfig

class ActionDispatcher(
    private val callback: (Any?) -> Unit,
    private val source: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 expects a list of EnvVar. Entries with blank keys are dropped and the rest
            // are joined one per line, so an empty list sends an empty string.
            0 -> {
                callback(
                    (source.value as List<EnvVar>)
                        .filter { !it.key.isBlank() }
                        .joinToString("\n") { MappingFunction.keyValueFormatter(it) as String },
                )
            }
            1 -> callback((source.value as String).trim())
            2 -> callback(source.value as ContainerConfig)
            else -> callback(source.value as String)
        }
    }
}
