/*
 * Suspends while AppContextInit runs with the application on the IO dispatcher, which keeps that
 * work off the caller's thread.
 */
package app.main

import app.telvolin.AppContextInit
import app.telvolin.AppState
import com.telvolin.app.TelvolinApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startupCoroutine(application: TelvolinApplication) {
    val appState = AppState

    withContext(Dispatchers.IO) {
        AppContextInit(application)
    }
}
