/*
 * A function object that returns the same float on every call.
 */
package app.ui.component

internal class ConstantFloatSupplier(private val value: Float) : () -> Float {
    override fun invoke(): Float = value
}
