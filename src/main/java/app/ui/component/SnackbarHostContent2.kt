/*
 * Acts as a string callback that puts the chosen value into one field of a copy of the config,
 * passes that copy to onChange, then hides the dialog.
 */
package app.ui.component

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerConfig

/** Stores the selected value in the config and closes the selection dialog. */
class SnackbarHostContent2(
    private val kind: Int,
    private val onChange: (ContainerConfig) -> Unit,
    private val config: ContainerConfig,
    private val showDialog: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Only kind 0 sets networkMode; any other value, such as 1 or -1, sets hwAccessMode.
        when (kind) {
            0 -> {
                onChange(config.copy(networkMode = value))
                // The dialog flag is cleared only after onChange has received the new config.
                showDialog.value = false
            }

            else -> {
                onChange(config.copy(hwAccessMode = value))
                showDialog.value = false
            }
        }
    }
}
