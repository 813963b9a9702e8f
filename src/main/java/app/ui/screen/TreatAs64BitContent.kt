/*
 * Binds a "treat as 64-bit" preference to a SwitchItem row with a memory icon and a localized
 * title and description, and hands toggling to an ActionLambda built from the preferences object
 * and the container repository.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Memory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.container.ContainerRepository
import app.telvolin.TelvolinPrefs
import app.navigation.ui.ActionLambda
import app.ui.component.SwitchItem
import com.telvolin.app.R

class TreatAs64BitContent(
    private val context: Context,
    private val checked: Boolean,
    private val treatAs64BitState: State<Boolean>,
    private val onCheckedChange: TelvolinPrefs,
    private val onInfoClick: ContainerRepository,
    ) {
    @Composable
    operator fun invoke() {
        // The switch's displayed state comes from treatAs64BitState, while the plain checked flag
        // goes separately to isChecked; the toggle handler is an ActionLambda constructed with the
        // constant 9, the prefs and the repository.
        SwitchItem(
            icon = Icons.Default.Memory,
            title = context.getString(R.string.treat_as_64bit),
            description = context.getString(R.string.treat_as_64bit_description),
            checked = treatAs64BitState.value,
            isChecked = checked,
            onCheckedChange = ActionLambda(9, onCheckedChange, onInfoClick),
        )
    }
}
