package app.ui.screen

import android.content.Context
import com.telvolin.app.R

/**
 * Pairs a localized label with one of the service's action values and hands both to the callback.
 */
class ServiceToggleAction(
    private val service: InitServiceActions,
    private val context: Context,
    private val callback: (String, Any?) -> Unit
) {
    /**
     * A running service gets the stop label and a stopped one the start label. Both go out with
     * startStop.
     */
    fun startStop() {
        callback(
            context.getString(if (service.isRunning) R.string.stop else R.string.start),
            service.startStop
        )
    }

    /**
     * The label offers the opposite of the current enabled state, paired with enableDisable.
     */
    fun enableDisable() {
        callback(
            context.getString(if (service.isEnabled) R.string.disable_service else R.string.enable_service),
            service.enableDisable
        )
    }
}
