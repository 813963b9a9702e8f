package app.ui.screen

import app.telvolin.RcServiceChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the service check for [name] on the IO dispatcher and returns its result.
 */
suspend fun SearchTask(name: String): Any? {
    // The check runs on the IO dispatcher, and its result is returned unchanged.
    return withContext(Dispatchers.IO) {
        (RcServiceChecker(name, null) as suspend CoroutineScope.() -> Boolean)(this)
    }
}
