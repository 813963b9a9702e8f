package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VersionFetchCoroutine {
    suspend operator fun invoke(): Any? {
        return withContext(Dispatchers.IO) {
            // Queries without caching or persisting, unlike TelvolinVersionLoader.
            VersionQuery()
        }
    }
}
