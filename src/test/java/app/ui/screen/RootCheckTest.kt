/*
 * Runs the root check built by StatusUpdateLambda against a status that starts as Checking. It
 * checks that the status ends as Granted, that Granted goes to the callback, and that the checking
 * flag is cleared.
 */
package app.ui.screen

import androidx.compose.runtime.mutableStateOf
import app.telvolin.RootPermissionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RootCheckTest {
    @Test
    fun theCheckFindsRootThroughTheRootShell() {
        val status = mutableStateOf<RootPermissionState?>(RootPermissionState.Checking)
        val checking = mutableStateOf(true)
        var reported: RootPermissionState? = null
        // runBlocking waits for the suspend check to finish, so the asserts read the final states.
        runBlocking { StatusUpdateLambda({ reported = it }, status, checking)() }
        assertEquals(RootPermissionState.Granted, status.value)
        assertEquals(RootPermissionState.Granted, reported)
        assertFalse(checking.value)
    }
}
