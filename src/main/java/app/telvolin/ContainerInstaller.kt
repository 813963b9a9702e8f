package app.telvolin

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The root-shell steps of a new container, in order: make the folders, then extract the tarball
 * (ext ".gz" or ".xz", as ArchiveExtensionResolver gives it) into rootfs, or into a sparse
 * rootfs.img of sparseImageSizeGb GB that is formatted ext4 and loop-mounted for the extraction.
 */
fun installCommands(info: ContainerInfo, tarball: String, ext: String): Map<String, String> {
    val q = ShellEscape::singleQuoted
    val dir = info.rootfsPath.substringBeforeLast('/')
    val configDir = "/data/local/Telvolin/Containers/" + info.name.replace(" ", "-")
    val tar = "tar -x${if (ext == ".xz") "J" else "z"}pf ${q(tarball)} -C"
    val steps = linkedMapOf("Creating directories" to "mkdir -p ${q(dir)} ${q(configDir)}")
    if (info.useSparseImage) {
        val mnt = "/data/local/Telvolin/mnt/" + info.name.replace(" ", "-")
        steps["Creating sparse image"] =
            "truncate -s ${info.sparseImageSizeGb ?: 8}G ${q(info.rootfsPath)} && mkfs.ext4 -F -q ${q(info.rootfsPath)}"
        // The image is unmounted whether or not the extraction worked.
        steps["Extracting rootfs"] = "mkdir -p ${q(mnt)} && mount -o loop ${q(info.rootfsPath)} ${q(mnt)} && " +
            "{ $tar ${q(mnt)}; r=\$?; umount ${q(mnt)}; rmdir ${q(mnt)}; [ \$r -eq 0 ]; }"
    } else {
        steps["Extracting rootfs"] = "mkdir -p ${q(info.rootfsPath)} && $tar ${q(info.rootfsPath)}"
    }
    return steps
}

/**
 * Installs the container: copies the picked tarball to the cache (root cannot read the
 * document), runs installCommands with their output going to logger, then writes
 * container.config (and .env) through ContainerManager.updateContainerConfig. False when a step fails.
 */
suspend fun installContainer(
    context: Context, manager: ContainerManager2, uri: Uri, info: ContainerInfo, logger: CommandLogger
): Boolean {
    val ext = ArchiveExtensionResolver(context, uri)()
    val tarball = File(context.cacheDir, "install.tar$ext")
    try {
        logger.runSuspendQuiet("Copying the tarball...")
        withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)!!.use { input -> tarball.outputStream().use { input.copyTo(it) } }
        }
        // The steps block while they run, so they go to the IO dispatcher.
        val extracted = withContext(Dispatchers.IO) {
            ContainerManager2.performOperation(manager, "Install", installCommands(info, tarball.absolutePath, ext), logger)
        }
        if (!extracted) return false
        logger.runSuspendQuiet("Writing container.config...")
        val written = ContainerManager.updateContainerConfig(context, info, info.name)
        written.exceptionOrNull()?.let { logger.runSuspend(it.message ?: "Writing container.config failed") }
        return written.isSuccess
    } catch (e: Exception) {
        logger.runSuspend("Installation failed: ${e.message}")
        return false
    } finally {
        tarball.delete()
    }
}
