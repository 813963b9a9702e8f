/*
 * Singleton no-op function object; invoking it does nothing and returns Unit.
 */
package app.ui.screen

internal object UnitProvider: () -> Unit {
    override fun invoke() { }
}
