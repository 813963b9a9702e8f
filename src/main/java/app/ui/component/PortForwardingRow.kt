/*
 * Draws one port forward rule as a row with a text summary and a remove button. It keeps the item,
 * context, delete callback and list needed to build that button's handler.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R
import java.util.Locale
import app.telvolin.PortForward

class PortForwardingRow(
    val item: PortForward,
    val context: Context,
    val onDelete: Function1<Any?, Unit>,
    val list: List<Any?>
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(16.dp, 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val proto = item.proto
            var containerPart = ""
            val cPort = item.containerPort
            // Example: host 8080, container 80 and proto "tcp" give "8080 → 80 [TCP]". With no
            // container port, the symmetric label follows the host port after a space.
            if (cPort != null) {
                containerPart = " → ".plus(cPort)
            } else {
                val text = context.getString(R.string.symmetric_label)
                containerPart = " ".plus(text)
            }
            // Locale.ROOT keeps the uppercasing independent of the device language.
            val protoUpper = proto.uppercase(Locale.ROOT)
            val portText = "${item.hostPort}$containerPart [$protoUpper]"
            // Weight 1 lets the text take the free width so the remove button sits at the row's
            // end.
            Text(
                text = portText,
                modifier = Modifier.weight(1.0f),
                style = MaterialTheme.typography.bodyLarge
            )
            val clickHandler = ContainerCardClickHandler(onDelete, list, item, 5)
            IconButton(
                onClick = clickHandler,
                content = PortForwardingIcons.removeIcon
            )
        }
    }
}
