package app.telvolin

import com.topjohnwu.superuser.Shell
import java.io.File

// The backend CLI stand-in (stubs/telvolin/telvolin) installed where the app puts the binary, unless
// a binary is there already; remove() takes out only what this installed.
class BackendStandIn {
    private val bin = File(DS.BINARY_PATH)
    private val installed = !bin.exists()

    init {
        if (installed) {
            bin.parentFile!!.mkdirs()
            File("stubs/telvolin/telvolin").copyTo(bin)
            bin.setExecutable(true)
        }
    }

    fun remove() {
        if (installed) bin.delete()
    }

    companion object {
        // Copies this machine's tools, with the libraries ldd names, into a rootfs, so that run
        // chroots into it on any arch.
        fun copyHostTools(rootfs: File, vararg tools: String) {
            for (tool in tools) {
                val path = Shell.cmd("command -v $tool").exec().out.first()
                val libs = Regex("""\s(/\S+)""").findAll(Shell.cmd("ldd $path").exec().out.joinToString("\n")).map { it.groupValues[1] }
                for ((from, to) in listOf(path to "bin/$tool") + libs.map { it to it }) {
                    val target = File(rootfs, to)
                    if (!target.exists()) File(from).copyTo(target).setExecutable(true)
                }
            }
        }
    }
}
