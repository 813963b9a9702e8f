/*
 * Runs RootVersionReader on the IO dispatcher and hands its nullable string result back to the
 * suspended caller.
 */
package app.telvolin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal class IoDispatchedTask {
    suspend fun run(): String? =
        withContext(Dispatchers.IO, RootVersionReader(2, null) as suspend CoroutineScope.() -> String?)
}
