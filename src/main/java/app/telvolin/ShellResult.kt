package app.telvolin

/** Exit code and the output of a command, stdout lines first, then stderr lines. */
data class ShellResult(val code: Int, val output: String)
