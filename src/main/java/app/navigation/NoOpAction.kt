/*
 * A shared callback that does nothing when invoked, usable wherever a () -> Unit is required.
 */
package app.navigation

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
