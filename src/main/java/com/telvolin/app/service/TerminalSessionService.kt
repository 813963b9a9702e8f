package com.telvolin.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.compose.runtime.mutableStateMapOf
import androidx.core.app.NotificationCompat
import com.telvolin.app.R
import com.termux.terminal.TerminalSession
import model.ContainerState
import model.SessionInfo

/**
 * Holds the terminal sessions of every container, so they outlive the terminal screen. It runs in
 * the foreground while sessions exist (notification 42), and stops a container's sessions on
 * ACTION_STOP_CONTAINER_SESSIONS.
 */
class TerminalSessionService : Service() {
    /** Session id to its running session. */
    val terminals = LinkedHashMap<String, TerminalSession>()

    /** Session id to what the service keeps of it. */
    val sessionData = LinkedHashMap<String, SessionInfo>()
    val sessions get() = terminals
    val tabs get() = sessionData

    private val binder = ContainerState(this)

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP_CONTAINER_SESSIONS) {
            val name = intent.getStringExtra(EXTRA_CONTAINER_NAME)
            for (id in sessionData.filterValues { it.containerName == name }.keys) {
                terminals.remove(id)?.finishIfRunning()
                sessionData.remove(id)
                Companion.sessions.remove(id)
            }
            onSessionsChanged()
        }
        return START_NOT_STICKY
    }

    /** After sessions were removed: leaves the foreground when none is left, else updates the count. */
    fun onSessionsChanged() {
        if (sessionData.isEmpty()) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        } else {
            refreshSessions()
        }
    }

    fun refreshSessions() {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, buildNotification())
    }

    fun buildNotification(): Notification {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.terminal), NotificationManager.IMPORTANCE_LOW))
        val count = sessionData.size
        val text = if (count == 1) getString(R.string.session_running_singular) else getString(R.string.sessions_running_plural, count)
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_manage)
            .setContentTitle(getString(R.string.terminal))
            .setContentText(text)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        terminals.values.forEach { it.finishIfRunning() }
        terminals.clear()
        sessionData.keys.forEach { Companion.sessions.remove(it) }
        sessionData.clear()
        super.onDestroy()
    }

    companion object {
        const val ACTION_STOP_CONTAINER_SESSIONS = "com.telvolin.app.STOP_CONTAINER_SESSIONS"
        const val EXTRA_CONTAINER_NAME = "container_name"
        private const val NOTIFICATION_ID = 42
        private const val CHANNEL_ID = "terminal_sessions"

        /** Session id to its info, for every live session; a snapshot map, so screens recompose on change. */
        @JvmField val sessions = mutableStateMapOf<String, SessionInfo>()
        val tabMap get() = sessions
    }
}
