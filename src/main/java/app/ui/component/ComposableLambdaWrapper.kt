/*
 * Stores the arguments for one of five composables and replays that call when invoked. Each public
 * constructor fixes kind and packs its parameters into the four shared slots. invoke casts the
 * slots back to the chosen composable's parameter types, so each slot must hold what that kind
 * expects.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.data.Item

/**
 * Re-runs one of several composables with the arguments captured when it was created; [kind] selects which one.
 */
class ComposableLambdaWrapper private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val flag: Boolean,
    private val payload: Any?,
    private val extra: Any?
) {
    /**
     * Only this constructor takes kind as an argument, so kinds 0 and 2 can be built only here.
     */
    constructor(subject: Any?, flag: Boolean, payload: Function<*>, extra: Any?, kind: Int) :
        this(kind, subject, flag, payload, extra)

    constructor(text: String, onValueChange: (String) -> Unit, enabled: Boolean, modifier: Modifier) :
        this(1, text, enabled, onValueChange, modifier)

    /**
     * Spacing goes in payload and modifier in extra, which is the order invoke's fallback branch
     * reads them back.
     */
    constructor(items: List<*>, enabled: Boolean, modifier: Modifier, spacing: Dp) :
        this(4, items, enabled, spacing, modifier)

    constructor(onDismiss: () -> Unit, onConfirm: (String) -> Unit, text: String, enabled: Boolean) :
        this(3, onDismiss, enabled, onConfirm, text)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ItemRow(subject as Item, flag, payload as (Boolean) -> Unit, extra as Modifier)
            1 -> SettingTextField(subject as String, payload as (String) -> Unit, flag, extra as Modifier)
            2 -> CollapsibleSection(subject as String, flag, payload as @Composable () -> Unit, extra as () -> Unit)
            3 -> TextInputDialog(subject as () -> Unit, payload as (String) -> Unit, extra as String, flag)
            else -> ItemList(subject as List<*>, flag, extra as Modifier, payload as Dp)
        }
    }
}
