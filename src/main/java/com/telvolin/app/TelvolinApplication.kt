package com.telvolin.app

import android.app.Application
import app.container.AppInitializer
import app.main.startupCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TelvolinApplication : Application() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // The warm-up probes root and the backend; it runs off the main thread.
        scope.launch {
            startupCoroutine(this@TelvolinApplication)
            AppInitializer(this@TelvolinApplication)
        }
    }
}
