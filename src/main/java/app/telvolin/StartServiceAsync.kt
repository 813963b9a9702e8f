/*
 * Runs runServiceCommand with the "--running" flag for the given name on the IO dispatcher and
 * returns the untyped result.
 */
package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartServiceAsync(private val containerName: String) {
    suspend operator fun invoke(): Any {
        return withContext(Dispatchers.IO) {
            runServiceCommand(containerName, "--running")
        }
    }
}
