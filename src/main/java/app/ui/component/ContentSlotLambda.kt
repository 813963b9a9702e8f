/*
 * Rebuilds a Color from its raw Long bits through toULong and passes it, with the other arguments,
 * to ActionItemLayout.
 */
package app.ui.component

import androidx.compose.runtime.Composable

/** Runs [ActionItemLayout] again with the captured arguments. */
@Composable
fun ContentSlotLambda(
    text: String,
    value: Long,
    enabled: Boolean,
    onClick: Function0<Unit>,
    content: @Composable () -> Unit
) {
    ActionItemLayout(text, androidx.compose.ui.graphics.Color(value.toULong()), enabled, onClick, content)
}
