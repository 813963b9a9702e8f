/*
 * Runs VersionQuery(2, null) as a block on the IO dispatcher and returns its nullable string
 * directly.
 */
package app.telvolin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class VersionFetchCoroutine {
    suspend operator fun invoke(): String? {
        // Queries without caching or persisting, unlike TelvolinVersionLoader.
        return withContext(Dispatchers.IO, VersionQuery(2, null) as suspend CoroutineScope.() -> String?)
    }
}
