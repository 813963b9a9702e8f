package app.container

import android.app.Application
import app.telvolin.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Detect the Telvolin mode off the main thread
suspend fun AppInitializer(application: Application) =
    withContext(Dispatchers.IO) {
        // Detection runs on the IO dispatcher, and its result is what this function returns.
        AppState.detectTelvolinMode(application)
    }
