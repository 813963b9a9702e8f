package app.main

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import app.telvolin.AppState
import com.telvolin.app.MainActivity

/**
 * The permission result marks the request as made; the splash stays until the start-up warm-up
 * has filled AppState.
 */
class MainActivityCallback(private val activity: MainActivity) :
    ActivityResultCallback<Boolean>, SplashScreen.KeepOnScreenCondition {

    override fun onActivityResult(result: Boolean) {
        activity.permissionRequested.value = true
    }

    override fun shouldKeepOnScreen(): Boolean = !AppState.initialized
}
