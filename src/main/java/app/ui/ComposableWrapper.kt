/*
 * Adapts a content lambda, a Boolean and two flag words into a (Composer, Int) callback. The
 * constructor that runs fixes kind. Each invocation forwards the stored values, with the lowest
 * changed bit set, to one of two composable calls.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.component.DialogCloseButton
import kotlin.jvm.internal.n_2

class ComposableWrapper : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors: 0 sends invoke to n_2.a, and 1 sends it to DialogCloseButton.
     */
    private var kind: Int = 0
    private lateinit var content: () -> Unit
    private var flag: Boolean = false
    private var changedFlags: Int = 0
    private var defaultFlags: Int = 0

    constructor(flag: Boolean, content: () -> Unit, changedFlags: Int, defaultFlags: Int) {
        kind = 0
        this.flag = flag
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Takes the same parameters as the first constructor in a different order; the order alone is
     * what selects kind 1.
     */
    constructor(content: () -> Unit, flag: Boolean, changedFlags: Int, defaultFlags: Int) {
        kind = 1
        this.content = content
        this.flag = flag
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Only kind 1 also passes its flags through updateChangedFlags; kind 0 passes them on
            // unchanged apart from the set bit.
            0 ->  n_2.a(changedFlags or 1, defaultFlags, composer, content, flag)
            else -> DialogCloseButton(updateChangedFlags(changedFlags or 1), defaultFlags, composer, content, flag)
        }
    }
}
