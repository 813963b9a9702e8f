package app.navigation.ui

import app.container.ContainerRepository
import app.telvolin.TelvolinPrefs
import app.ui.screen.ImageSyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kinds 8 and 9 of ActionLambda.kt, the settings switches: 8 links or unlinks the backend
 * (symlink integration), 9 stores treat_as_64bit and refreshes the repository. The rest of that
 * file stays out of the build (its kinds 0 and 1 read private NavController members).
 */
class ActionLambda(val kind: Int, val first: Any, val second: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            8 -> invoke(p1 as Boolean)
            9 -> invoke(p1 as Boolean)
        }
        return Unit
    }

    operator fun invoke(p1: Boolean) {
        when (kind) {
            8 -> (first as CoroutineScope).launch(block = ImageSyncTask(second as TelvolinPrefs, p1, null))
            else -> {
                (first as TelvolinPrefs).prefs.edit().putBoolean("treat_as_64bit", p1).apply()
                (second as ContainerRepository).refresh()
            }
        }
    }
}
