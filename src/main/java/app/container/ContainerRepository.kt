package app.container

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.telvolin.AppUpdateInfo
import app.telvolin.BackendInstallState
import app.telvolin.BinaryChecksumCheck
import app.telvolin.ContainerState
import app.telvolin.DefaultHolder
import app.telvolin.Idle
import app.telvolin.InstallState
import app.telvolin.NoneState
import app.telvolin.RootPermissionState
import app.telvolin.TelvolinPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * App-wide state the screens share: root access, the backend status and its check, install
 * progress and the app update notice.
 */
class ContainerRepository(application: Application) : AndroidViewModel(application) {

    val prefs: TelvolinPrefs = TelvolinPrefs.getInstance(application)

    val rootPermission = mutableStateOf<RootPermissionState?>(null)
    // Backend status; Idle until the first check.
    val statusState = mutableStateOf<ContainerState>(Idle.INSTANCE)
    // True while a status check runs.
    val runningState = mutableStateOf(false)
    // True once a status check has finished.
    val checkedState = mutableStateOf(false)
    val installState = mutableStateOf<InstallState?>(null)
    val backendInstallState = mutableStateOf<BackendInstallState?>(null)
    val updateInfo = mutableStateOf<AppUpdateInfo?>(null)

    val isRootAvailable: Boolean get() = rootPermission.value == RootPermissionState.Granted

    // Installed, with or without an update available.
    val isInstalled: Boolean get() = statusState.value.let { it is NoneState || it is DefaultHolder }

    init {
        if (prefs.prefs.getBoolean("check_app_updates", true)) {
            viewModelScope.launch { updateStateCoroutine() }
        }
    }

    fun isLoaded(): Boolean = checkedState.value

    // The symlinks live in the installed module, so they need an installed backend.
    fun supportsSymlinks(): Boolean = isInstalled

    suspend fun refreshRootStatus() = RootStatusUpdater(this)

    suspend fun refreshState() = checkStatusCoroutine()

    suspend fun ensureLoaded() {
        if (!checkedState.value) refreshState()
    }

    // The next ensureLoaded checks again.
    fun clearCache() {
        checkedState.value = false
    }

    fun refresh() {
        viewModelScope.launch { refreshState() }
    }

    fun stop() = viewModelScope.coroutineContext.cancelChildren()

    /** True when the installed binary differs from the one the app ships. */
    @Suppress("UNCHECKED_CAST")
    suspend fun isBackendReadyCoroutine(app: Application): Boolean =
        withContext(Dispatchers.IO, BinaryChecksumCheck(app, null) as suspend CoroutineScope.() -> Boolean)

    /** The latest release when its version differs from this app's, else null (also on any failure). */
    fun getUpdateInfo(): AppUpdateInfo? = runCatching {
        val conn = (URL(RELEASES_URL).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 15_000
            setRequestProperty("Accept", "application/vnd.github+json")
        }
        val release = try { JSONObject(conn.inputStream.bufferedReader().readText()) } finally { conn.disconnect() }
        val version = release.getString("tag_name").removePrefix("v")
        val app = getApplication<Application>()
        val current = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        if (version != current) AppUpdateInfo(version, release.getString("html_url")) else null
    }.getOrNull()

    companion object {
        // Tests point it at a server on this machine.
        @JvmStatic var RELEASES_URL = "https://api.github.com/repos/example-dev/example-project/releases/latest"
    }
}
