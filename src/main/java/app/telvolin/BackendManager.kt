package app.telvolin

import android.content.Context

/** Backend steps run after root is confirmed: the mode detection, then the system and version info. */
object BackendManager {
    suspend fun prepare(context: Context) {
        AppState.appContext = context.applicationContext
        AppState.detectTelvolinMode(context)
    }

    suspend fun refreshStatus(context: Context) = SystemInfoRefresher(context).refresh()
}
