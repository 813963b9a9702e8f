package app.telvolin

import com.topjohnwu.superuser.Shell
import java.util.concurrent.ConcurrentHashMap

/**
 * Users of each container (root and the regular users of its /etc/passwd), cached by container
 * name.
 */
object ContainerRegistry {

    val userCache: MutableMap<String, List<String>> = ConcurrentHashMap()

    /** Reads the users inside the running container unless they are cached and no refresh is asked. */
    fun resolveUserNameIfNeeded(name: String, forceRefresh: Boolean = false): List<String> {
        if (!forceRefresh) userCache[name]?.let { return it }
        val result = Shell.cmd("${DS.BINARY_PATH} --name=${ShellEscape.singleQuoted(name)} run 'cat /etc/passwd'").exec()
        // A failed read keeps whatever was cached before.
        if (!result.isSuccess) return userCache[name] ?: emptyList()
        // name:password:uid:...; uid 0 is root, 1000 up to 65533 are regular users.
        val users = result.out.mapNotNull { line ->
            val fields = line.split(":")
            val uid = fields.getOrNull(2)?.toIntOrNull() ?: return@mapNotNull null
            fields[0].takeIf { uid == 0 || uid in 1000..65533 }
        }
        userCache[name] = users
        return users
    }
}
