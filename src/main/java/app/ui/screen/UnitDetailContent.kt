/*
 * Shows a unit's detail body inside the scaffold padding. It switches on the shared UI state
 * between a loading indicator, the action panel and the inspection result. The action panel's
 * lambda receives the same MutableState along with the scope and the unit's id and name.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.util.LoadingIndicator
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope

internal class UnitDetailContent(
    private val context: Context,
    private val state: MutableState<UiState>,
    private val containerActions: CoroutineScope,
    private val unitId: String,
    private val unitName: String
) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        Box(modifier = Modifier.padding(values).fillMaxSize()) {
            // Copying the value into a local lets the ResultState branch smart-cast it to read
            // inspection, which a direct read of state.value would not allow. The read also makes
            // this composable recompose when the state changes.
            val v = state.value

            // A state that matches none of the three branches leaves the box empty.
            when (v) {
                is FetchingState -> {
                    LoadingIndicator(context.getString(R.string.fetching_services))
                }
                is UiState.Ready -> {
                    UnitSectionComposables.ActionPanel(ContainerActionLambda(containerActions, state, unitId, unitName, null))
                }
                is ResultState -> {
                    UnitSectionComposables.ResultContent(v.inspection, context)
                }
            }
        }
    }
}
