/*
 * Removes the given name from holder.names. Every value of kind takes the same branch, so kind
 * does not change the result.
 */
package app.ui.screen

import app.container.SystemStatsViewModel

class RemoveFromSetFunction(
    private val kind: Int,
    private val holder: SystemStatsViewModel
) : (String) -> Unit {
    override fun invoke(name: String) {
        when (kind) {
            0 -> holder.names.remove(name)
            1 -> holder.names.remove(name)
            else -> holder.names.remove(name)
        }
    }
}
