package app.telvolin

import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Probes the storage at configPath: the filesystem of the longest mount holding it, how a
 * container may use it there, and its free space.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadContainerInfo(configPath: String): StorageTarget {
    val mounts = Shell.cmd("cat /proc/mounts").exec().out
    val (fsType, options) = MountTables.findMountEntry(configPath, mounts) as Pair<String, Set<String>>?
        ?: return StorageTarget(configPath, "No mount holds this path")
    // A path not made yet (the default location on a fresh install) is measured at its nearest existing parent.
    val existing = generateSequence(configPath) { it.substringBeforeLast('/', "").ifEmpty { null } }
        .firstOrNull { Shell.cmd("test -e ${ShellEscape.singleQuoted(it)}").exec().isSuccess } ?: "/"
    val freeGB = withContext(Dispatchers.IO, AvailableSpaceLoader(existing, null) as suspend CoroutineScope.() -> Int?)
    val (support, reason) = when {
        "ro" in options -> StorageSupport.UNUSABLE to "The filesystem is mounted read-only"
        fsType in MountTables.NATIVE_FILESYSTEMS -> StorageSupport.FULL to null
        fsType in MountTables.PSEUDO_FILESYSTEMS -> StorageSupport.UNUSABLE to "$fsType is not lasting storage"
        // FAT holds no file of 4 GB or more, and images start at 4 GB.
        fsType in MountTables.FAT_FILESYSTEMS -> StorageSupport.UNUSABLE to "FAT cannot hold files of 4 GB or more"
        else -> StorageSupport.IMAGE_ONLY to "$fsType has no Linux permissions, so the container needs a sparse image"
    }
    return StorageTarget(configPath, fsType, support, reason, freeGB)
}
