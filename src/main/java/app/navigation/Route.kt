package app.navigation

import android.net.Uri

/** Routes whose path is built from arguments. */
sealed class Route(val route: String) {
    /** The log viewer: the log file at logPath, or without one the containers' operation logs. */
    object Logs : Route("logs?logPath={logPath}") {
        fun createRoute(logPath: String?): String =
            if (logPath == null) "logs" else "logs?logPath=${Uri.encode(logPath)}"
    }
}
