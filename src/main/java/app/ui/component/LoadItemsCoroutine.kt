package app.ui.component

import androidx.compose.runtime.MutableState
import app.telvolin.fetchEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the entries on the IO dispatcher and publishes them to [listState].
 */
suspend fun LoadListCoroutine(listState: MutableState<List<Any?>>) {
    // fetchEntries runs on the IO dispatcher, and the state is written after resuming in the
    // caller's context.
    listState.value = withContext(Dispatchers.IO) {
        fetchEntries()
    }
}
