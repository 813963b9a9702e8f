/*
 * Builds the terminal view and attaches it to a shell session kept in the service's maps under the
 * tab's id. The shared service state is either reused or created and registered there. Styling is
 * applied first. If there is no session for the tab, one is created, recorded in both tab maps,
 * and the service is put in the foreground when it is the first session. The client is then bound
 * and published, and the initial scroll is posted to run later.
 */
package app.ui.screen

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import app.compat.ForegroundHelper
import app.telvolin.TelvolinPrefs
import model.ContainerState
import model.SessionInfo
import app.terminal.TerminalClient
import app.terminal.TerminalDefaults
import app.terminal.TextViewCache
import app.terminal.view.AppTextView
import com.telvolin.app.service.TerminalSessionService
import com.termux.terminal.TerminalSession
import java.lang.ref.WeakReference

class TerminalViewFactory(
    private val textSize: Int,
    private val typeface: Typeface?,
    private val backgroundEnabled: Boolean,
    private val backgroundColor: Int,
    private val activity: Activity?,
    private val onTap: () -> Unit,
    private val sessionHolder: ContainerState,
    private val sessionInfo: TerminalTab,
    private val containerName: String?,
    private val terminalClientState: MutableState<TerminalClient?>,
    private val initialScroll: Int
) : (Context) -> AppTextView {

    /**
     * Each call creates a new AppTextView. The session, however, is looked up by id, so a view
     * built again for the same tab joins the existing shell.
     */
    override fun invoke(ctx: Context): AppTextView {
        val terminalView = AppTextView(ctx)
        // A WeakReference lets other code reach the newest view without keeping it alive after it
        // is discarded.
        TextViewCache.currentView = WeakReference(terminalView)

        terminalView.setTextSize(textSize)
        terminalView.setTypeface(typeface)
        terminalView.setKeepScreenOn(true)
        terminalView.setFocusableInTouchMode(true)

        if (backgroundEnabled) {
            terminalView.setBackgroundColor(backgroundColor)
        }

        // When activity is null, the view is styled and scrolled but gets no session or client.
        if (activity != null) {
            // The id is passed as a lambda, so the client reads sessionInfo.id when it needs it.
            val client = TerminalClient(terminalView, activity, textSize, onTap, { sessionInfo.id })
            var session = sessionHolder.service.sessions[sessionInfo.id]
            if (session == null) {
                val user = sessionInfo.user ?: "root"
                // If the name is null or fails the regex, the else branch runs a plain su shell.
                // The name is used only to enter the container.
                val validName = containerName?.takeIf { TerminalDefaults.containerNameRegex.matches(it) }

                session = if (validName != null) {
                    // Double quotes are backslash-escaped because the name sits inside a
                    // double-quoted argument. A user that fails the regex falls back to root.
                    val safeName = validName.replace("\"", "\\\"")
                    val safeUser = user.takeIf { TerminalDefaults.userNameRegex.matches(it) } ?: "root"
                    val cmd = "su -c 'telvolin -n \"$safeName\" enter $safeUser'"
                    TerminalSession(
                        arrayOf("/system/bin/sh", "-c", cmd),
                        TerminalDefaults.env().toTypedArray(),
                        2000,
                        client
                    )
                } else {
                    TerminalSession(
                        arrayOf("/system/bin/sh", "-c", "su"),
                        TerminalDefaults.env().toTypedArray(),
                        2000,
                        client
                    )
                }

                val service = sessionHolder.service
                service.sessions[sessionInfo.id] = session
                // The tab records the unfiltered user, not safeUser. If the font-size preference
                // is absent, the value 30 is stored.
                val tab = SessionInfo(containerName,
                    TelvolinPrefs.getInstance(service).prefs.getInt("terminal_font_size_px", 30),
                    user)

                service.tabs[sessionInfo.id] = tab
                TerminalSessionService.tabMap[sessionInfo.id] = tab

                // The size is checked after the insert, so a count of 1 means this is the first
                // session: the service goes to the foreground. Later sessions only refresh.
                if (service.sessions.size == 1) {
                    val notification = service.buildNotification()
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            ForegroundHelper.start(service, notification)
                        } else {
                            service.startForeground(42, notification)
                        }
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        try {
                            service.startForeground(42, notification)
                        } catch (ex: Exception) { ex.printStackTrace() }
                    }
                } else {
                    service.refreshSessions()
                }
            }

            session.updateTerminalSessionClient(client)

            // View state is reset only when a different session is being attached. Rebinding the
            // same session keeps its scroll and emulator.
            val isSameSession = session === terminalView.session
            if (!isSameSession) {
                terminalView.scrollOffset = 0
                terminalView.session = session
                terminalView.emulator = null
                terminalView.mScrollRemainder = 0
                terminalView.resetState()
                terminalView.setVerticalScrollBarEnabled(true)
            }

            terminalView.setTerminalViewClient(client)
            terminalClientState.value = client
        }

        val offset = initialScroll
        // post defers TerminalViewPost to the view's message queue, so it runs after this method
        // has returned the view.
        terminalView.post(
            TerminalViewPost(
                terminalView,
                offset,
                backgroundEnabled,
                backgroundColor
            )
        )

        return terminalView
    }
}
