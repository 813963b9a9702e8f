package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs runServiceCommand with the "--enabled" flag for the given name on the IO dispatcher and
 * returns the untyped result.
 */
class MaskServiceAsync(private val containerName: String) {
    suspend operator fun invoke(): Any {
        return withContext(Dispatchers.IO) {
            runServiceCommand(containerName, "--enabled")
        }
    }
}
