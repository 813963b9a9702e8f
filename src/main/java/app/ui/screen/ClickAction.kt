/*
 * Adapts a name callback to MenuItemAction: invoking it hands the event's name to the callback,
 * whatever the mode.
 */
package app.ui.screen

import app.telvolin.DetailedServiceInfo

internal data class ClickAction(
    private val callback: (String) -> Unit,
    private val event: DetailedServiceInfo,
    private val mode: Int
) : MenuItemAction {

    override fun invoke() {
        when (mode) {
            0 -> callback(event.name)
            else -> callback(event.name)
        }
    }
}
