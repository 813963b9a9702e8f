/*
 * Reads a status string on the IO dispatcher and caches it in AppState. Once an application
 * context has been stored there, it also saves the string under the selinux_status preference key.
 */
package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelinuxStatusLoader(
    private val store: AppState
) {
    suspend fun load(): String? {
        val status = withContext(Dispatchers.IO) {
            IoDispatchedTaskTwo().run()
        }
        store.cachedPath = status
        val savedContext = store.appContext
        if (savedContext != null) {
            TelvolinPrefs.getInstance(savedContext).prefs
                .edit().putString("selinux_status", status).apply()
        }
        return status
    }
}
