package app.nav

import android.content.Context
import android.content.ServiceConnection
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * What a service-binding effect (PortForwardingLambda kind 1) returns: leaving the composition
 * unbinds the connection, as bindTerminalService's disposal does. The state and kind are what the
 * caller passes; kind 1 is its only kind.
 */
class ServiceDisposable(
    private val context: Context,
    private val connection: ServiceConnection,
    @Suppress("UNUSED_PARAMETER") state: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : DisposableEffectResult {
    override fun dispose() = context.unbindService(connection)
}
