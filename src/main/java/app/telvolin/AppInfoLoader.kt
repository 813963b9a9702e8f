/*
 * Fetches a version string on the IO dispatcher, caches it in the shared AppState and, once a
 * context is known, persists it through TelvolinPrefs.
 */
package app.telvolin

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInfoLoader(
    private val context: Context?,
    private val store: AppState
) {
    suspend fun load(): String? {
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // A null context leaves any previously stored context in place, so persisting below
            // still works.
            store.appContext = applicationContext
        }
        val version = withContext(Dispatchers.IO) {
            VersionFetchCoroutine()()
        }
        store.cachedName = version
        val savedContext = store.appContext
        // A null version is cached but not saved.
        if (savedContext != null && version != null) {
            TelvolinPrefs.getInstance(savedContext).setTelvolinVersion(version)
        }
        return version
    }
}
