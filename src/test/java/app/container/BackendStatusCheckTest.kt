package app.container

import app.telvolin.NoneState
import app.telvolin.Ready
import app.telvolin.RootPermissionState
import app.telvolin.Stopped
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** N4/N5: root check and backend presence probe, through the root shell on this machine. */
@RunWith(RobolectricTestRunner::class)
class BackendStatusCheckTest {
    private val bin = File("/data/local/Telvolin/bin")
    private val saved = File("/data/local/Telvolin/bin.test-saved")

    @Before
    fun moveInstalledAside() {
        if (bin.exists()) bin.renameTo(saved)
        bin.mkdirs()
    }

    @After
    fun restore() {
        bin.deleteRecursively()
        if (saved.exists()) saved.renameTo(bin)
    }

    private fun tool(name: String) = File(bin, name).apply { writeText("#!/bin/sh\n"); setExecutable(true) }

    @Test
    fun backendStateFollowsTheInstalledTools() = runBlocking {
        assertEquals(RootPermissionState.Granted, RootStatusLoader())
        assertTrue(refreshCoroutine() is Stopped)
        tool("telvolin")
        assertTrue(refreshCoroutine() is Ready)
        tool("busybox")
        assertTrue(refreshCoroutine() is NoneState)
    }
}
