/*
 * Calls either ListDialog or FontRow again using the arguments captured when the instance was
 * built, for use as a (Composer, Int) callback. Each constructor stores its arguments into shared
 * slots under a kind tag, and invoke picks the composable by that tag. The file-level suppression
 * is what allows the call to updateChangedFlags from the Compose runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontFamily

/**
 * Only KIND_DIALOG is tested in invoke; any other tag value renders FontRow.
 */
private const val KIND_DIALOG = 0
private const val KIND_FONT_ROW = 1

/** Recomposes [ListDialog] or [FontRow] with the arguments captured at construction. */
class ComposeSlotLambda private constructor(
    private val kind: Int,
    private val text: String,
    private val data: Any,
    private val flag: Boolean,
    private val slot1: () -> Unit,
    private val slot2: () -> Unit,
    private val changedFlags: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * ListDialog form: cancel goes to slot1, content to slot2 and condition to flag.
     */
    constructor(
        title: String,
        actions: List<*>,
        cancel: () -> Unit,
        content: () -> Unit,
        condition: Boolean,
        changed: Int,
        defaults: Int
    ) : this(KIND_DIALOG, title, actions, condition, cancel, content, changed, defaults)

    /**
     * FontRow form: onClick goes to slot1, onDelete to slot2 and isSelected to flag.
     */
    constructor(
        item: String,
        fontFamily: FontFamily,
        isSelected: Boolean,
        onClick: () -> Unit,
        onDelete: () -> Unit,
        changed: Int,
        defaults: Int
    ) : this(KIND_FONT_ROW, item, fontFamily, isSelected, onClick, onDelete, changed, defaults)

    /**
     * The changed argument passed in is ignored. The flags captured at construction always have
     * their low bit set (6 becomes 7) and go through updateChangedFlags, while defaults passes
     * through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            KIND_DIALOG -> ListDialog(
                text,
                data as List<*>,
                slot1,
                slot2,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaults
            )
            else -> FontRow(
                text,
                data as FontFamily,
                flag,
                slot1,
                slot2,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaults
            )
        }
    }
}
