/*
 * Reads three values concurrently, then the backend mode, publishes them to AppState and saves
 * those that changed to TelvolinPrefs. AppState.initialized is set only when every step completes.
 */
package app.telvolin

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal class SystemInfoRefresher(
    private val context: Context,
) {
    suspend fun refresh() {
        coroutineScope {
            val prefs = TelvolinPrefs.getInstance(context)
            val cachedRootVersion = prefs.prefs.getString("root_provider_version", null)
            val cachedDsVersion = prefs.prefs.getString("telvolin_version", null)
            // Seeds cachedPath from the saved value only if nothing is cached yet, so an in-memory
            // value isn't overwritten.
            if (AppState.cachedPath == null) {
                AppState.cachedPath = prefs.prefs.getString("selinux_status", null)
            }

            val rootVersionDeferred = async { IoDispatchedTask().run() }
            val selinuxDeferred = async { IoDispatchedTaskTwo().run() }
            val dsVersionDeferred = async { VersionFetchCoroutine()() }

            val rv = rootVersionDeferred.await()
            val ss = selinuxDeferred.await()
            // The selinux_status value is stored and published even when null, unlike the other
            // two results.
            prefs.prefs.edit().putString("selinux_status", ss).apply()
            AppState.cachedPath = ss

            val dv = dsVersionDeferred.await()
            AppState.cachedName = dv

            // ModeQuery starts only after the three awaits, so it doesn't overlap them.
            val suffix = withContext(Dispatchers.IO, ModeQuery(2, null) as suspend CoroutineScope.() -> String?)
            AppState.cachedMode = suffix

            // Writes only on change and never stores "Unknown", and a changed null result removes
            // the saved key.
            if (rv != cachedRootVersion && rv != "Unknown") {
                val sharedPrefs = TelvolinPrefs.getInstance(context).prefs
                if (rv != null) {
                    sharedPrefs.edit().putString("root_provider_version", rv).apply()
                } else {
                    sharedPrefs.edit().remove("root_provider_version").apply()
                }
            }
            if (dv != cachedDsVersion && dv != null) TelvolinPrefs.getInstance(context).setTelvolinVersion(dv)
            if (suffix != null) TelvolinPrefs.getInstance(context).setBackendMode(suffix)

            AppState.initialized = true
        }
    }
}
