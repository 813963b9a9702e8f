package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

/** Holds the launcher that a result registration returned, until it is disposed. */
class LauncherHolder {
    var launcher: ActivityResultLauncher<*>? = null
}

/** Hands each activity result to the current result lambda held in [onResult]. */
class ResultCallback(private val onResult: State<*>) : ActivityResultCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        (onResult.value as (Any?) -> Unit)(result)
    }
}

/** A back callback that runs the current back lambda held in [onBack]. */
class BackHandlerCallback(enabled: Boolean, private val onBack: State<() -> Unit>) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        onBack.value()
    }
}

/**
 * Undoes a registration when its effect leaves the composition: kind 0 unregisters the launcher
 * of a [LauncherHolder], any other kind removes a back callback.
 */
class DisposeAction(private val target: Any, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 0) (target as LauncherHolder).launcher?.unregister()
        else (target as OnBackPressedCallback).remove()
    }
}
