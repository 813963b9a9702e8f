package app.terminal

/** The environment of a terminal session, and the names it may pass to the shell. */
object TerminalDefaults {
    val containerNameRegex = Regex("^[a-zA-Z0-9_\\s.-]+$")
    val userNameRegex = Regex("^[a-z_][a-z0-9_-]*\\$?$")

    fun env(): List<String> = listOf(
        "TERM=xterm-256color",
        "HOME=/",
        "LANG=C.UTF-8",
        "PATH=/data/local/Telvolin/bin:/system/bin:/system/xbin:/sbin",
    )
}
