package app.ui.screen

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The screen the log viewer goes back to. */
enum class LogReturnRoute { SERVICES }

/**
 * What the log viewer shows: lines of [unitFilter] (the raw unit name, matched as is) under
 * [title] (its cleaned name), and where it returns to.
 */
data class LogFilter(val title: String, val unitFilter: String, val returnTo: LogReturnRoute)

/** The log the viewer opens: its [title], and whether it follows new lines as they come. */
data class LogSource(val title: String, val isLive: Boolean)

/**
 * Hands a filter to the log viewer across navigation: the caller sets it before it navigates, so
 * the viewer reads it when it opens.
 */
object LogFilterRepository {
    private val current = MutableStateFlow<LogFilter?>(null)
    val filter: StateFlow<LogFilter?> = current.asStateFlow()

    fun setFilter(filter: LogFilter?) {
        current.value = filter
    }
}
