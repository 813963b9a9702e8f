/*
 * Runs one of two actions chosen by mode on loosely typed captured state. Mode 0 takes a username,
 * hides the dialog, starts TerminalSessionService, adds a new terminal tab after the selected one
 * and selects it. Any other mode is the body of a DisposableEffect: it registers a
 * SharedPreferencesListener on the preferences and removes it when the effect is disposed.
 */
package app.ui.screen

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.telvolin.TelvolinPrefs
import com.telvolin.app.service.TerminalSessionService
import java.util.UUID

/**
 * What each argument holds depends on mode. In mode 0, context is a Context, sessionName a String
 * and sessionList a SnapshotStateList of TerminalTab. Otherwise context is TelvolinPrefs and
 * sessionName and sessionList are MutableStates. A mismatch throws ClassCastException at the cast.
 */
internal class SessionSetupLambda(
    private val mode: Int,
    private val visible: MutableState<Any?>?,
    private val hostText: MutableState<Any?>?,
    private val sessionId: MutableState<Any?>?,
    private val context: Any?,
    private val sessionName: Any?,
    private val sessionList: Any?
) {
    operator fun invoke(p0: Any?): Any? {
        when (mode) {
            0 -> {
                val username = p0 as String
                (visible)!!.value = false

                val context = context as Context
                val connectionName = sessionName as String
                @Suppress("UNCHECKED_CAST")
                val sessions = sessionList as SnapshotStateList<TerminalTab>

                context.startService(Intent(context, TerminalSessionService::class.java))
                // The tab id is the connection name, an underscore and the first 8 characters of a
                // random UUID, for example "dev_" plus 8 hex characters.
                val terminalId = UUID.randomUUID().toString().take(8)
                val safeId = connectionName + "_" + terminalId
                val newTab = TerminalTab(safeId, username, "$username@${(hostText!!.value) as String}")

                // Insert the new tab right after the currently selected one
                val insertIndex = sessions.indexOfFirst { it.id == sessionId!!.value }
                // With tabs A, B, C and B selected, the index is 1 and the new tab goes to
                // position 2. When nothing matches the selected id, the index is -1 and the tab is
                // appended.
                if (insertIndex != -1) {
                    sessions.add(insertIndex + 1, newTab)
                } else {
                    sessions.add(newTab)
                }
                // The selection is set only after the tab is in the list, so the selected id
                // always matches an existing tab.
                sessionId!!.value = safeId
                return Unit
            }

            else -> {
                val scope = p0 as DisposableEffectScope
                val preferences = context as TelvolinPrefs
                val visible = visible
                val hostText = hostText
                val sessionId = sessionId
                @Suppress("UNCHECKED_CAST")
                val sessionName = sessionName as MutableState<Any?>
                val sessionList = sessionList

                @Suppress("UNCHECKED_CAST")
                val listener = SharedPreferencesListener(
                    preferences,
                    visible,
                    hostText,
                    sessionId,
                    sessionName,
                    sessionList as MutableState<Any?>
                )

                preferences.prefs.registerOnSharedPreferenceChangeListener(listener)

                // Unregistering in onDispose stops the listener from getting callbacks once the
                // effect leaves composition or restarts.
                return scope.onDispose {
                    preferences.prefs.unregisterOnSharedPreferenceChangeListener(
                        listener
                    )
                }
            }
        }
    }
}
