package app.container

import app.telvolin.DefaultHolder
import app.telvolin.Failed
import app.telvolin.Idle
import app.telvolin.NoneState
import app.telvolin.Ready
import app.telvolin.Stopped
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContainerRepository.checkStatusCoroutine() {
    val prevState = statusState.value
    runningState.value = true
    if (prevState is Idle) {
        statusState.value = Idle.INSTANCE
    }
    try {
        var state = withContext(Dispatchers.IO) { refreshCoroutine() }

        // An installed backend may still need an update
        if (state is NoneState) {
            // Installed becomes update available only when initializeCoroutine returns true.
            state = if (withContext(Dispatchers.IO) { initializeCoroutine() }) DefaultHolder.INSTANCE else NoneState.INSTANCE
        }

        // Status is written only when it differs from the state at the start.
        if (state != prevState) {
            statusState.value = state
        }
        checkedState.value = true

        // Idle is never persisted
        if (state is Idle) return

        // Idle returned above, and an installed backend persists an empty string.
        val persistenceValue = when (state) {
            is DefaultHolder -> "UpdateAvailable"
            is Stopped -> "NotInstalled"
            is Ready -> "Corrupted"
            is Failed -> "ModuleMissing"
            is NoneState, is Idle -> ""
        }
        prefs.setBackendStatus(persistenceValue)
    } catch (e: CancellationException) {
        // A check cut off (its screen left) decides nothing; the next check does.
        throw e
    } catch (_: Exception) {
        // Any failure is reported as Stopped, and the check still counts as done.
        if (prevState !is Stopped) {
            statusState.value = Stopped.INSTANCE
        }
        checkedState.value = true
    } finally {
        // Cleared on every exit, including the early Idle return.
        runningState.value = false
    }
}
