/*
 * Suspends while runActionBlock handles the query on Dispatchers.IO, and returns its untyped
 * result.
 */
package app.ui.screen

import app.telvolin.ServiceActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lookupCoroutine(query: String): Any =
    withContext(Dispatchers.IO) { ServiceActions.VALID_ACTIONS.runActionBlock(query) }
