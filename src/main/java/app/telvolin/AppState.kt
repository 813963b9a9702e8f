package app.telvolin

import android.content.Context
import android.system.StructUtsname
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
object AppState {
    /**
     * Volatile, so a value set on one thread is seen by others. No lock ties these fields
     * together, so another thread can see some updated and others not yet. cachedName is the
     * backend version, cachedPath the SELinux status, cachedMode the backend mode.
     */
    @JvmField @Volatile var cachedName: String? = null
    @JvmField @Volatile var cachedPath: String? = null
    @JvmField @Volatile var cachedMode: String? = null
    @JvmField @Volatile var initialized: Boolean = false
    @JvmField @Volatile var appContext: Context? = null
    val info: StructUtsname by lazy { SystemInfoProvider.unameInfo() as StructUtsname }
    val second by lazy(SystemInfoProvider.versionInfo)

    suspend fun detectTelvolinMode(context: Context?): String? =
        withContext(Dispatchers.IO, TelvolinModeDetector(context, null) as suspend CoroutineScope.() -> String?)

    suspend fun runInBackground() =
        withContext(Dispatchers.IO, DaemonSignaler(2, null) as suspend CoroutineScope.() -> Unit)
}
