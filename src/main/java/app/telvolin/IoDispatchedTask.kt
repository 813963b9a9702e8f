package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IoDispatchedTask {
    /**
     * Runs RootVersionReader on the IO dispatcher. A null result is returned unchanged.
     */
    suspend fun run(): String? =
        withContext(Dispatchers.IO) {
            RootVersionReader()
        }
}
