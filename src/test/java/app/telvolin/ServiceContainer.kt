package app.telvolin

import com.topjohnwu.superuser.Shell
import java.io.File

// A running container for the init-system tests, started through the backend CLI stand-in. Its
// rootfs is a chroot holding this machine's sh and base64 (with their libraries, so it works on
// any arch), a plain file as /dev/null, and the init-system commands a test writes as small sh
// scripts (path to text).
class ServiceContainer(val name: String, scripts: Map<String, String>) {
    private val dir = File("/data/local/Telvolin/Containers/$name")
    val root = File(dir, "rootfs")
    private val backend = BackendStandIn()

    init {
        File(root, "run").mkdirs()
        File(root, "dev").mkdirs()
        File(root, "dev/null").writeText("")
        BackendStandIn.copyHostTools(root, "sh", "base64")
        for ((path, text) in scripts) copy(File(root, path), "#!/bin/sh\n" + text.trimIndent() + "\n")
        File(dir, "container.config").writeText("name=$name\n")
        check(Shell.cmd("${DS.BINARY_PATH} --name=$name start").exec().isSuccess)
    }

    private fun copy(to: File, text: String) {
        to.parentFile!!.mkdirs()
        to.writeText(text)
        to.setExecutable(true)
    }

    fun remove() {
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
    }
}
