/*
 * Holds an icon, a name and a description in a callable object whose composable invoke passes them
 * to one of two row composables. The two public constructors differ only in parameter order, and
 * that order alone sets kind. Vector-first gives kind 0 and SystemInfoItem, while name-first gives
 * kind 1 and InfoRow.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import screens.InfoRow

/** Draws one of two info row composables with an icon and two texts; [kind] selects which one. */
class IconLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val vector: ImageVector,
    @JvmField val name: String,
    @JvmField val contentDescription: String,
    @JvmField val flags: Int
) {
    constructor(vector: ImageVector, name: String, contentDescription: String, flags: Int) :
        this(0, vector, name, contentDescription, flags)

    constructor(name: String, contentDescription: String, vector: ImageVector, flags: Int) :
        this(1, vector, name, contentDescription, flags)

    @Composable
    operator fun invoke() {
        // Any kind other than 0 goes to InfoRow, and only the private constructor can set a value
        // other than 0 or 1.
        when (kind) {
            0 -> SystemInfoItem(vector, name, contentDescription)
            else -> InfoRow(vector, name, contentDescription)
        }
    }
}
