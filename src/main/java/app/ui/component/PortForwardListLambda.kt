/*
 * Wraps a call to PortForwardList in an object that keeps its arguments, so the list can be
 * composed later by calling invoke with no arguments; the values are passed through unchanged.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import app.model.PortForwardRule

class PortForwardListLambda(
  val `$portForwardList`: List<PortForwardRule>,
  val `$isRootfsInstalled`: Boolean,
  val `$showMenuForRule`: Map<String, Boolean?>,
  val `$onTogglePin`: (String) -> Unit,
  val `$onItemClick`: (PortForwardRule) -> Unit,
  val `$onRuleAction`: (PortForwardRule) -> Unit,
  val `$showAddDialog`: (Boolean) -> Unit,
  val `$$changed`: Int,
) {
  // Recomposes the port forward list with the captured arguments
  @Composable
  operator fun invoke() {
    PortForwardList(
      `$portForwardList`,
      `$isRootfsInstalled`,
      `$showMenuForRule`,
      `$onTogglePin`,
      `$onItemClick`,
      `$onRuleAction`,
      `$showAddDialog`,
    )
  }
}
