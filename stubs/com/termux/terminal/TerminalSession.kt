package com.termux.terminal

import android.os.Handler
import android.os.Looper
import app.session.TextCallbacks
import app.terminal.emulator.TerminalEmulator
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlin.concurrent.thread

// Stand-in for Termux's terminal library (com.termux.termux-app:terminal-emulator and terminal-view,
// served by no registry here), with only the members the app calls, under the names its code uses
// (this class, app.session.TextCallbacks, app.terminal.emulator.*, app.terminal.view.*).
// A session runs its command as a real process. The JVM can't open a pseudo-terminal, so it runs
// over pipes and does the line discipline's part itself (see write). Output goes to a
// TerminalEmulator that keeps the screen text.
// This machine plays the device: an Android path such as /system/bin/sh that it lacks is run as
// the tool of that name on its PATH, and that PATH is added to the session's own.
class TerminalSession(command: Array<String>, env: Array<String>, transcriptRows: Int, client: TextCallbacks) {
    var client: TextCallbacks = client
        private set
    val emulator = TerminalEmulator(80, transcriptRows)
    private val process: Process
    private val main = Handler(Looper.getMainLooper())

    init {
        val argv = command.copyOf()
        if (!File(argv[0]).exists()) argv[0] = File(argv[0]).name
        val builder = ProcessBuilder(*argv).redirectErrorStream(true)
        builder.environment().clear()
        for (entry in env) builder.environment()[entry.substringBefore('=')] = entry.substringAfter('=', "")
        if (!File("/system/bin").isDirectory) {
            builder.environment()["PATH"] = listOfNotNull(builder.environment()["PATH"], System.getenv("PATH")).joinToString(":")
        }
        process = builder.start()
        thread(isDaemon = true, name = "TerminalSession") {
            val reader = InputStreamReader(process.inputStream, Charsets.UTF_8)
            val buf = CharArray(4096)
            while (true) {
                val n = try { reader.read(buf) } catch (e: IOException) { -1 }
                if (n < 0) break
                emulator.append(String(buf, 0, n))
                main.post { this.client.onBack() }
            }
            process.waitFor()
            main.post { this.client.onClose() }
        }
    }

    val isRunning: Boolean get() = process.isAlive

    fun updateTerminalSessionClient(client: TextCallbacks) {
        this.client = client
    }

    private val line = StringBuilder()

    /**
     * Sends typed text to the process a line at a time, as a terminal in canonical mode does:
     * text is echoed, DEL erases, Enter sends the line, Ctrl-C drops it and Ctrl-D ends the input.
     */
    fun write(text: String) {
        try {
            for (c in text) {
                when (c) {
                    '\r', '\n' -> { emulator.append("\r\n"); line.append('\n'); send() }
                    '\u007f', '\b' -> if (line.isNotEmpty()) { line.setLength(line.length - 1); emulator.append("\b \b") }
                    '\u0003' -> { emulator.append("^C\r\n"); line.setLength(0) }
                    '\u0004' -> { send(); process.outputStream.close() }
                    else -> { line.append(c); emulator.append(c.toString()) }
                }
            }
        } catch (e: IOException) {
            client.onWarning("TerminalSession", e.message)
        }
        main.post { client.onBack() }
    }

    private fun send() {
        process.outputStream.write(line.toString().toByteArray())
        process.outputStream.flush()
        line.setLength(0)
    }

    /** Ends the process and what it started, as the hang-up of a closed terminal would. */
    fun finishIfRunning() {
        process.descendants().forEach { it.destroy() }
        process.destroy()
    }
}
