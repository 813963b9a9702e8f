package app.ui.screen

/** The init-system probe of a container: CheckingState, InitSystemAvailable or NotAvailableState. */
abstract class InitSystemState
