package app.ui.component

import app.telvolin.AppUpdateInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Draws a TelvolinStatusCard with the captured arguments. The composer and changed parameters
 * are not read here.
 */
class ConfigFieldLambda2(
    private val status: TelvolinStatus,
    private val title: String,
    private val enabled: Boolean,
    private val running: Boolean,
    private val index: Int,
    private val info: AppUpdateInfo,
    private val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        TelvolinStatusCard(status, title, enabled, running, index, info, onClick)
    }
}
