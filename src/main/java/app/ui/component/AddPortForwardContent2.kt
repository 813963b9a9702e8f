/*
 * Builds the body of a dialog for adding a port forward: a bold title, a hint line, two
 * single-line text fields and a TCP/UDP dropdown. All input lives in MutableState holders passed
 * in by the caller, so each keystroke or selection writes straight back to caller-owned state.
 * Error texts arrive as plain strings or ObjectRef holders; they are only read here, never
 * changed.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.ui.component.DropdownComponents.showDsDropdown
import app.ui.theme.textFieldColors
import com.telvolin.app.R
import kotlin.jvm.internal.Ref

/**
 * $portForward backs the host port field, $protocol backs the guest port field and $extra holds
 * the dropdown's chosen protocol.
 */
class AddPortForwardContent2(
  val `$context`: Context,
  val `$hostError`: String?,
  val `$commonError`: Ref.ObjectRef<out String?>,
  val `$portError`: Ref.ObjectRef<out String?>,
  val `$protocolError`: String?,
  val `$portForward`: MutableState<String>,
  val `$protocol`: MutableState<String>,
  val `$extra`: MutableState<String>,
) {
  @Composable
  operator fun invoke(
    scope: ColumnScope,
  ) {
    Text(
      text = `$context`.getString(R.string.add_port_forward),
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.titleLarge,
    )
    // Spacing of 12dp separates the hint, both fields and the dropdown; the title is emitted
    // before this column, so that spacing does not apply to it.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
      Text(
        text = `$context`.getString(R.string.port_forward_examples),
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
        style = MaterialTheme.typography.bodySmall,
      )
      // isError is true when any of the three messages below is present, so the outline turns red
      // even when only the shared common or port error is set.
      OutlinedTextField(
        value = `$portForward`.value,
        onValueChange = { `$portForward`.value = it },
        label = { Text(text = `$context`.getString(R.string.host_port)) },
        supportingText = { Column() {
          if (`$hostError` != null) Text(
            text = `$hostError`,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
          )
          // The common and port errors are also listed under the guest port field, so one such
          // message appears twice. ObjectRef is a plain holder, not snapshot state, so a new
          // element value shows only once something else recomposes this.
          `$commonError`.element?.let { Text(
            text = it,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
          ) }
          `$portError`.element?.let { Text(
            text = it,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
          ) }
        } },
        isError = `$hostError` != null || `$commonError`.element != null || `$portError`.element != null,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = textFieldColors(),
      )
      // Its text goes to $protocol, its own error is $protocolError, and an empty field shows the
      // placeholder.
      OutlinedTextField(
        value = `$protocol`.value,
        onValueChange = { `$protocol`.value = it },
        label = { Text(text = `$context`.getString(R.string.guest_port)) },
        placeholder = { Text(text = `$context`.getString(R.string.guest_port_placeholder)) },
        supportingText = { Column() {
          if (`$protocolError` != null) Text(
            text = `$protocolError`,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
          )
          `$commonError`.element?.let { Text(
            text = it,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
          ) }
          `$portError`.element?.let { Text(
            text = it,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
          ) }
        } },
        isError = `$protocolError` != null || `$commonError`.element != null || `$portError`.element != null,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = textFieldColors(),
      )
      // Offers exactly two raw values, tcp and udp, stored lowercase in $extra while the menu
      // shows them uppercased, e.g. udp appears as UDP.
      showDsDropdown(
        label = `$context`.getString(R.string.protocol),
        selectedValue = `$extra`.value,
        options = listOf<String>(
          "tcp",
          "udp",
        ),
        optionLabel = { it.uppercase() },
        onValueChange = { `$extra`.value = it },
      )
    }
  }
}
