/*
 * Runs runServiceCommand with the "--disabled" flag for the given name on the IO dispatcher and
 * returns its untyped result.
 */
package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisableContainerService(private val containerName: String) {
    suspend operator fun invoke(): Any {
        return withContext(Dispatchers.IO) {
            runServiceCommand(containerName, "--disabled")
        }
    }
}
