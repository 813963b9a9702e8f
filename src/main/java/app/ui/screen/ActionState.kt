package app.ui.screen

/** A service action's progress on the services screen: ActionInProgress or ActionPending (idle). */
abstract class ActionState

/**
 * The services list's load state: ActionStarted (loading), ErrorState (not available) or
 * ReadyState (the rows); Error and Ready are those two as loadServicesSuspend names them.
 */
abstract class LoadState {
    companion object {
        val Error: LoadState get() = ErrorState.INSTANCE
        fun Ready(rows: List<*>): LoadState = ReadyState(rows)
    }
}
