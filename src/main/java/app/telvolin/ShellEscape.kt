package app.telvolin

object ShellEscape {
    /** Wraps the value in single quotes for sh; each ' inside becomes '\'' so a'b stays one word. */
    @JvmStatic
    fun singleQuoted(value: String): String = "'" + value.replace("'", "'\\''") + "'"
}
