package app.telvolin

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A pref-backed flow sends the stored value, then each change of its key, and stops
// listening when its collector goes.
@RunWith(RobolectricTestRunner::class)
class PreferenceFlowTest {
    @Test
    fun flowFollowsItsKeyUntilCollectionStops() = runBlocking {
        val prefs = TelvolinPrefs.getInstance(RuntimeEnvironment.getApplication())
        prefs.prefs.edit().remove("symlink_enabled").commit()
        val seen = Channel<Any?>(Channel.UNLIMITED)
        val job = launch { prefs.symlinkEnabled.collect { seen.send(it) } }
        assertEquals(false, seen.receive())
        prefs.prefs.edit().putBoolean("symlink_enabled", true).commit()
        assertEquals(true, seen.receive())
        job.cancelAndJoin()
        // A listener left registered would send into the cancelled flow and throw here.
        prefs.prefs.edit().putBoolean("symlink_enabled", false).commit()
        assertTrue(seen.isEmpty)
    }
}
