/*
 * Checks for root access first, then whether two tool binaries exist and are executable, and maps
 * the result to a ContainerState. No root gives Failed, both tools give NoneState, one gives
 * Ready, and neither or any exception gives Stopped.
 */
package app.telvolin

import app.container.RootStatusLoader
import com.topjohnwu.superuser.Shell

class ToolCheckCoroutine {
    suspend operator fun invoke(): ContainerState {
        return try {
            val hasRoot = RootStatusLoader() == RootPermissionState.Granted
            if(!hasRoot) return Failed.INSTANCE

            val dsReady = isToolReady("/data/local/Telvolin/bin/telvolin")
            val busyboxReady = isToolReady("/data/local/Telvolin/bin/busybox")
            when {
                  dsReady && busyboxReady -> NoneState.INSTANCE
                 dsReady || busyboxReady -> Ready.INSTANCE
                else -> Stopped.INSTANCE
            }
        } catch (e: Exception){
            Stopped.INSTANCE
        }
    }



    companion object {
        fun isToolReady(path: String): Boolean {
            // Both shell tests must succeed: test -f rejects a missing path or a directory, and
            // test -x rejects a file that is not executable.
            if (!Shell.cmd("test -f '$path'").exec().isSuccess) return false
            if (!Shell.cmd("test -x '$path'").exec().isSuccess) return false
            return true
        }
    }
}
