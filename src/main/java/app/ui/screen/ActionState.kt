package app.ui.screen

/** A service action's progress on the services screen: ActionInProgress or ActionPending (idle). */
abstract class ActionState

/** The services list's load state: ActionStarted (loading), ErrorState (not available), ReadyState (rows). */
abstract class InitServicesState
