package app.session

// Part of the terminal-emulator stand-in (see com.termux.terminal.TerminalSession): what a session
// tells its client, under the names the app's code uses.
interface TextCallbacks {
    /** The screen text changed. */
    fun onBack()

    /** The session's process ended. */
    fun onClose()

    fun copyToClipboard(text: String)

    fun pasteFromClipboard()

    fun getCursorColor(): Int?

    fun onWarning(tag: String, message: String?)

    fun onError(tag: String, message: String?)
}
