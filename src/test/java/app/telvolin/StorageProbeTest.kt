package app.telvolin

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The storage probe (mount table, usable support, free space). */
@RunWith(RobolectricTestRunner::class)
class StorageProbeTest {
    @Test
    fun pseudoFilesystemIsUnusable() = runBlocking {
        // stat -f gives /proc no free blocks.
        assertEquals(StorageTarget("/proc/self", "proc", StorageSupport.UNUSABLE, "proc is not lasting storage", 0), loadContainerInfo("/proc/self"))
    }

    @Test
    fun longestMountHoldingThePathWins() {
        val mounts = listOf("/dev/a / ext4 rw 0 0", "/dev/b /data f2fs rw,nosuid 0 0", "/dev/c /data/my\\040card vfat ro 0 0", "x y")
        assertEquals(kotlin.Pair("vfat", setOf("ro")), MountTables.findMountEntry("/data/my card/box", mounts))
        assertEquals(kotlin.Pair("f2fs", setOf("rw", "nosuid")), MountTables.findMountEntry("/data/local", mounts))
        // /database is not under /data.
        assertEquals(kotlin.Pair("ext4", setOf("rw")), MountTables.findMountEntry("/database", mounts))
    }
}
