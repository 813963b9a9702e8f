/*
 * Runs the given suspending block once and returns its result unchanged.
 */
package app.ui.screen

private suspend fun awaitStateChange(update: suspend (() -> Unit)) = update()
