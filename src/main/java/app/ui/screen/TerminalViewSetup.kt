/*
 * Sets up a TerminalView, passed wherever a (TerminalView) -> Unit is expected.
 */
package app.ui.screen

import model.ContainerState
import app.terminal.TextViewCache
import app.terminal.view.TerminalView
import app.terminal.view.VirtualKeysClient
import java.lang.ref.WeakReference

// Registers the view as the current one and attaches the tab's session as its virtual-keys client.
class TerminalViewSetup(val enabled: Boolean, val buttonTextColor: Int, val sessionHolder: ContainerState, val sessionSpec: TerminalTab) : (TerminalView) -> Unit {
    override fun invoke(view: TerminalView) {
        // When disabled, the view is neither registered nor configured.
        if (enabled) {
            val previousView = TextViewCache.currentView
            // The WeakReference lets the cache point at the view without keeping it from being
            // garbage collected.
            TextViewCache.currentView = WeakReference(view)
            view.setButtonTextColor(buttonTextColor)
            val session = sessionHolder.service.sessions[sessionSpec.id]
            // No virtual-keys client is attached if the service has no session for this tab's id.
            if (session != null) {
                view.setVirtualKeysViewClient(VirtualKeysClient(session))
            }
        }
    }
}
