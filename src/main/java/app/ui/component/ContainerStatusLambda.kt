package app.ui.component

import app.telvolin.ContainerConfig
import app.telvolin.copy

/**
 * A config text field's onValueChange: sends [config] with the typed text in the field [kind]
 * names (3: virglExtraFlags) to [onConfigChange].
 */
internal class ContainerStatusLambda(
    private val onConfigChange: (ContainerConfig) -> Unit,
    private val config: ContainerConfig,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            3 -> onConfigChange(config.copy(virglExtraFlags = text))
        }
    }
}
