/*
 * Holds the state of a container creation form and turns it into a ContainerInfo request with the
 * form options applied.
 */
package app.container

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.ContainerInfoReader
import app.telvolin.ContainerManager
import app.telvolin.applyConfig

class ImageFormViewModel : ViewModel() {
    val uri = mutableStateOf<Uri?>(null)
    val name = mutableStateOf("")
    val destination = mutableStateOf("")
    val isImage = mutableStateOf(true)
    val threads = mutableStateOf(8)
    val baseDir = mutableStateOf<String?>(null)
    val options = mutableStateOf(ContainerConfig())

    /** Starts the form on the picked tarball. */
    fun importTarball(uri: Uri) {
        this.uri.value = uri
    }

    /**
     * Returns null until a URI is picked and a name entered. For example, name "deb" with isImage
     * true gives hostname defaultHostname("deb") when destination is empty, rootfsPath
     * containerRootDir(baseDir, "deb") + "/rootfs.img" and a sparse size equal to threads, 8 by
     * default; with isImage false the path ends in "/rootfs" and the size is null.
     */
    fun buildRequest(): ContainerInfo? {
        if (uri.value == null) return null
        if (name.value.length == 0) return null
        return ContainerInfo(
            name = name.value,
            hostname = destination.value.ifEmpty { ContainerInfoReader.defaultHostname(name.value) },
            rootfsPath = if (isImage.value) ContainerManager.containerRootDir(baseDir.value, name.value) + "/rootfs.img" else ContainerManager.containerRootDir(baseDir.value, name.value) + "/rootfs",
            useSparseImage = isImage.value,
            sparseImageSizeGb = if (isImage.value) threads.value else null,
        ).applyConfig(options.value)
    }
}
