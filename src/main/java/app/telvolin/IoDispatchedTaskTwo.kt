/*
 * Runs SelinuxModeReader on the IO dispatcher, suspending the caller until it returns a string or
 * null.
 */
package app.telvolin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal class IoDispatchedTaskTwo {
    suspend fun run(): String? =
        withContext(Dispatchers.IO, SelinuxModeReader(2, null) as suspend CoroutineScope.() -> String?)
}
