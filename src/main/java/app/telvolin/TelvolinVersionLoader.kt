package app.telvolin

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class TelvolinVersionLoader(
    private val context: Context?,
    private val store: AppState
) {
    suspend operator fun invoke(): String? {
        // Stored before any step so the persistence in step 4 can find a context.
        context?.applicationContext?.let { AppState.appContext = it }

        // 1. If it's already in memory, return it immediately
        if (AppState.cachedName != null && AppState.initialized) {
            // Needs both a cached name and the initialized flag; otherwise falls through.
            return AppState.cachedName
        }

        // 2. Not initialized yet: run the initialization and return what it cached
        if (!AppState.initialized) {
            withContext(Dispatchers.IO) { AppContextInit(context) }
            // May return null if initialization cached nothing.
            return AppState.cachedName
        }

        // 3. Already initialized: query the version again
        val result = withContext(Dispatchers.IO, VersionQuery(2, null) as suspend CoroutineScope.() -> String?)

        // 4. Cache result in memory and persist via TelvolinPrefs if we have context
        AppState.cachedName = result
        // A null result still overwrites the in-memory cache but is never persisted.
        val ctx = AppState.appContext
        if (ctx != null && result != null) {
            val prefs = TelvolinPrefs.getInstance(ctx)
            val savedVersion = prefs.prefs.getString("telvolin_version", null)
            // Writes only when the stored value differs, avoiding redundant preference writes.
            if (savedVersion != result) {
                prefs.setTelvolinVersion(result)
            }
        }

        return result
    }
}
