/*
 * Runs BackendInstaller under Robolectric against the real device paths and the root shell.
 * Recorded keeps every value written to a state, so a test can assert the exact order of install
 * steps and not only the end state. The first test installs the CLI and busybox and then runs
 * both. The second blocks the modules folder with a file to force a failure. Each test removes
 * only the files or folders it created itself.
 */
package app.container

import androidx.compose.runtime.mutableStateOf
import app.telvolin.BackendInstallState
import app.telvolin.CopyingBinary
import app.telvolin.CopyingModule
import app.telvolin.CreatingDirectories
import app.telvolin.DetectingArchitecture
import app.telvolin.Done
import app.telvolin.ExtractingAssets
import app.telvolin.FailedState
import app.telvolin.GrantingPermissionsState
import app.telvolin.InstallState
import app.telvolin.RemovingOldModule
import app.telvolin.VerifyingState
import app.telvolin.getDeviceArch
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackendInstallerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A state that keeps every value it is given. */
    private class Recorded<T> : androidx.compose.runtime.MutableState<T?> {
        val values = mutableListOf<T?>()
        // A property initializer sets the backing field without calling the setter, so values
        // starts empty.
        override var value: T? = null
            set(v) { field = v; values += v }
        override fun component1() = value
        override fun component2(): (T?) -> Unit = { value = it }
    }

    @Test
    fun installsTelvolinAndBusyboxStepByStep() {
        val bin = File("/data/local/Telvolin/bin")
        // Only tools that were missing before the test are listed, so the finally block never
        // deletes an existing install.
        val created = listOf("telvolin", "busybox").map { File(bin, it) }.filter { !it.exists() }
        try {
            val installState = Recorded<InstallState>()
            val steps = Recorded<BackendInstallState>()
            runBlocking { BackendInstaller(app, installState, steps).installBackend() }

            assertEquals(Done.INSTANCE, installState.value)
            assertEquals(
                listOf(
                    DetectingArchitecture(getDeviceArch(app)), CreatingDirectories(bin.path), CopyingBinary("telvolin"),
                    CopyingBinary("busybox"), GrantingPermissionsState, VerifyingState(),
                ),
                steps.values,
            )
            // The installed CLI and busybox run through the root shell.
            assertTrue(Shell.cmd("$bin/telvolin version").exec().isSuccess)
            assertEquals(listOf("ok"), Shell.cmd("$bin/busybox echo ok").exec().out)
        } finally {
            created.forEach { it.delete() }
        }
    }

    @Test
    fun aFailingModuleStepStopsTheInstallWithItsError() {
        val adb = File("/data/adb")
        // The flag is kept so that /data/adb is removed afterwards only if this test created it.
        val madeAdb = !adb.exists()
        val modules = File(adb, "modules")
        adb.mkdirs()
        // A file where the modules folder belongs makes CopyingModule fail.
        modules.writeText("")
        try {
            val installState = Recorded<InstallState>()
            // The module steps are written to installState here, so the step state needs no
            // recording.
            runBlocking { BackendInstaller(app, installState, mutableStateOf(null)).installModule() }

            // The cast itself fails the test if the install ended in any other state.
            val failed = installState.value as FailedState
            assertTrue(failed.reason, failed.reason.isNotBlank())
            // The leading null is the first value installModule writes, before RemovingOldModule.
            assertEquals(
                listOf(null, RemovingOldModule(), ExtractingAssets(File(app.cacheDir, "module").path), CopyingModule(), failed),
                installState.values,
            )
        } finally {
            modules.delete()
            if (madeAdb) adb.delete()
        }
    }
}
