package app.ui.screen

import app.telvolin.TelvolinPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The symlink switch: links or unlinks the binary in the module (SetMkdirRuleEffect) and, when
 * that worked, stores the new state.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ImageSyncTask(prefs: TelvolinPrefs, enable: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val done = withContext(Dispatchers.IO, SetMkdirRuleEffect(enable, null) as suspend CoroutineScope.() -> Boolean)
    if (done) prefs.prefs.edit().putBoolean(TelvolinPrefs.KEY_SYMLINK_ENABLED, enable).apply()
}
