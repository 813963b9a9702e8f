package app.container

import app.telvolin.Idle
import app.telvolin.Installed
import app.telvolin.NoneState
import app.telvolin.Ready
import app.telvolin.Stopped
import app.telvolin.UpdateAvailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ContainerRepository.checkStatusCoroutine() {
    val prevState = currentState
    runningState.value = true
    if (prevState == Idle) {
        statusState.value = Idle
    }
    try {
        var state = withContext(Dispatchers.IO) { refreshCoroutine() }

        // An installed backend may still need an update
        if (state == Installed) {
            // Installed becomes UpdateAvailable only when initializeCoroutine returns true.
            state = if (withContext(Dispatchers.IO) { initializeCoroutine() }) UpdateAvailable else Installed
        }

        // Status is written only when it differs from the state at the start.
        if (state != prevState) {
            statusState.value = state
        }
        checkedState.value = true

        // Idle is never persisted
        if (state is Idle) return

        // Idle returned above, and Installed persists an empty string.
        val persistenceValue = when (state) {
            UpdateAvailable -> "UpdateAvailable"
            Stopped -> "NotInstalled"
            Ready -> "Corrupted"
            NoneState -> "ModuleMissing"
            Installed, Idle -> ""
        }
        prefs.setBackendStatus(persistenceValue)
    } catch (_: Exception) {
        // Any failure is reported as Stopped, and the check still counts as done.
        if (prevState != Stopped) {
            statusState.value = Stopped
        }
        checkedState.value = true
    } finally {
        // Cleared on every exit, including the early Idle return.
        runningState.value = false
    }
}
