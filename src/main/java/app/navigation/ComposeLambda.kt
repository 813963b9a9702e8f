/*
 * Packs several UI callbacks into one class chosen by index, with two untyped slots whose meaning
 * depends on that index. renderContent casts first and second to draw a terminal card, an
 * init-system card, a settings icon button or, by default, a storage-location hint. invoke ignores
 * index and treats first as an ImageFormViewModel and second as a NavHostController. If the index
 * and the slot types do not match, the cast throws a ClassCastException.
 */
package app.navigation

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.container.ImageFormViewModel
import app.telvolin.ContainerInfo
import app.ui.screen.TerminalCard
import app.ui.screen.InitSystemState
import app.ui.screen.PremiumInitSystemCard
import app.ui.screen.SettingsIconContent
import com.telvolin.app.R

class ComposeLambda(val index: Int, val first: Any?, val second: Any?) : (Boolean, Int, String?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun renderContent() {
        when (index) {
            1 -> TerminalCard((first as ContainerInfo).name, second as () -> Unit)
            // Here second holds the current state and first is the selection callback, the
            // opposite of index 1, where first is the data and second the callback.
            2 -> PremiumInitSystemCard((second as MutableState<InitSystemState>).value, first as (InitSystemState) -> Unit)
            3 -> IconButton(onClick = first as () -> Unit, content = { SettingsIconContent(second as Context) })
            else -> {
                val context = first as Context
                // A chosen location shows the change hint, otherwise the default description
                val text = (second as MutableState<String?>).value?.let { context.getString(R.string.storage_location_change_hint) }
                    ?: context.getString(R.string.storage_location_custom_description)
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    /**
     * Writes the three form choices into the view model's states and only then opens the
     * installation summary; index is not consulted here.
     */
    override fun invoke(isImage: Boolean, threads: Int, baseDir: String?) {
        val viewModel = first as ImageFormViewModel
        viewModel.isImage.value = isImage
        viewModel.threads.value = threads
        viewModel.baseDir.value = baseDir
        (second as NavHostController).navigate("installation_summary")
    }
}
