package app.terminal.emulator

// Part of the terminal-emulator stand-in (see com.termux.terminal.TerminalSession): keeps the
// screen's text from a session's output. It handles printable text, CR, LF, backspace and tab, and
// drops escape sequences (CSI and OSC) rather than acting on them.
class TerminalEmulator(@JvmField val columns: Int, private val transcriptRows: Int) {
    @JvmField val screen = ScreenBuffer()
    private val lines = ArrayList<StringBuilder>().apply { add(StringBuilder()) }
    private var col = 0
    private var escape = 0 // 0 text, 1 after ESC, 2 in CSI, 3 in OSC

    @Synchronized
    fun append(text: String) {
        for (c in text) {
            when (escape) {
                1 -> escape = when (c) { '[' -> 2; ']' -> 3; else -> 0 }
                2 -> if (c in '@'..'~') escape = 0
                3 -> if (c == '\u0007') escape = 0
                else -> when (c) {
                    '\u001b' -> escape = 1
                    '\n' -> newLine()
                    '\r' -> col = 0
                    '\b' -> if (col > 0) col--
                    '\t' -> repeat(8 - col % 8) { put(' ') }
                    else -> if (c >= ' ') put(c)
                }
            }
        }
    }

    private fun put(c: Char) {
        if (col >= columns) newLine()
        val line = lines.last()
        while (line.length < col) line.append(' ')
        if (col < line.length) line.setCharAt(col, c) else line.append(c)
        col++
    }

    private fun newLine() {
        lines.add(StringBuilder())
        col = 0
        if (lines.size > transcriptRows) lines.removeAt(0)
    }

    /** The kept lines, oldest first. */
    @Synchronized
    fun lines(): List<String> = lines.map { it.toString() }

    @Synchronized
    fun getScreenText(): String = lines.joinToString("\n").trimEnd()
}

/** Selection state of the screen: cells[256..258] hold the saved selection's x, y and end x. */
class ScreenBuffer {
    @JvmField val cells = IntArray(259)
}
