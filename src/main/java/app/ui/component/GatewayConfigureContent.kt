/*
 * Lays out the gateway configuration section inside the caller's column: a bold title followed by
 * explained input fields for interface, net and bridge. Each field shows the text held in one
 * MutableState and writes edits back through an updater built over that same state, so the caller
 * owns the values and sees every change. The matching property of `config` is passed to each field
 * after its hint.
 */
package app.ui.component

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight

import app.telvolin.GatewayErrors

import com.telvolin.app.R

class GatewayConfigureContent(
    private val context: Context,
    private val config: GatewayErrors,
    private val interfaceState: MutableState<String>,
    private val netState: MutableState<String>,
    private val bridgeState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
        Text(
            text = context.getString(R.string.gateway_configure_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
        // `remember` keeps one updater per field across recompositions. It has no key, so the
        // updater stays bound to the state object seen on first composition.
        ExplainedField(
            context.getString(R.string.gateway_iface),
            context.getString(R.string.gateway_iface_explain),
            interfaceState.value,
            remember { ValueUpdaterOf(interfaceState) },
            context.getString(R.string.gateway_iface_hint),
            config.iface,
        )
        ExplainedField(
            context.getString(R.string.gateway_net),
            context.getString(R.string.gateway_net_explain),
            netState.value,
            remember { ValueUpdaterOf(netState) },
            context.getString(R.string.gateway_net_hint),
            config.net,
        )
        ExplainedField(
            context.getString(R.string.gateway_bridge),
            context.getString(R.string.gateway_bridge_explain),
            bridgeState.value,
            remember { ValueUpdaterOf(bridgeState) },
            context.getString(R.string.gateway_bridge_hint),
            config.bridge,
        )
        }
    }
}
