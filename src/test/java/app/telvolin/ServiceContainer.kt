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
    private val bin = File(DS.BINARY_PATH)
    private val installed = !bin.exists()

    init {
        if (installed) {
            bin.parentFile!!.mkdirs()
            File("stubs/telvolin/telvolin").copyTo(bin)
            bin.setExecutable(true)
        }
        File(root, "run").mkdirs()
        File(root, "dev").mkdirs()
        File(root, "dev/null").writeText("")
        for (tool in listOf("sh", "base64")) {
            val path = Shell.cmd("command -v $tool").exec().out.first()
            copy(File(path), File(root, "bin/$tool"))
            for (lib in Regex("""\s(/\S+)""").findAll(Shell.cmd("ldd $path").exec().out.joinToString("\n"))) {
                val target = File(root, lib.groupValues[1])
                if (!target.exists()) copy(File(lib.groupValues[1]), target)
            }
        }
        for ((path, text) in scripts) copy(null, File(root, path), "#!/bin/sh\n" + text.trimIndent() + "\n")
        File(dir, "container.config").writeText("name=$name\n")
        check(Shell.cmd("${DS.BINARY_PATH} --name=$name start").exec().isSuccess)
    }

    private fun copy(from: File?, to: File, text: String? = null) {
        to.parentFile!!.mkdirs()
        if (from != null) from.copyTo(to) else to.writeText(text!!)
        to.setExecutable(true)
    }

    fun remove() {
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}'").exec()
        if (installed) bin.delete()
    }
}
