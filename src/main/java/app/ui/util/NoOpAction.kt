/*
 * A do-nothing zero-argument function, with one shared arity-zero instance in EMPTY.
 */
package app.ui.util

import kotlin.jvm.internal.Lambda

class NoOpAction(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    public override fun invoke() {
    }

    companion object {
        @JvmField
        val EMPTY: NoOpAction = NoOpAction(0)
    }
}
