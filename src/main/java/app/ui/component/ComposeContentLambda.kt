/*
 * Renders one of four Compose UIs chosen by kind: a text label with fallbacks, two dialog footer
 * rows, or a top app bar. Each constructor fixes kind and places its arguments into the untyped
 * value, callback and state slots, and invoke casts those slots back for the chosen branch. The
 * slot types a constructor stores must therefore match what that kind's branch casts to, or invoke
 * throws ClassCastException.
 */
package app.ui.component

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambda
import app.telvolin.ContainerInfo
import app.ui.screen.EditContainerTitle
import com.telvolin.app.R
import kotlin.jvm.internal.Ref

class ComposeContentLambda private constructor(
    private val kind: Int,
    private val context: Context,
    private val value: Any?,
    private val callback: Any?,
    private val state: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes kind last and forwards the other arguments unchanged, so the caller must supply the
     * slot types that kind's branch expects.
     */
    constructor(context: Context, value: Any?, callback: Function<*>, state: Any?, kind: Int) :
        this(kind, context, value, callback, state)

    /**
     * Selects kind 1: fontName goes to value, onDismiss to callback and onConfirm to state.
     */
    constructor(context: Context, onDismiss: () -> Unit, onConfirm: (String) -> Unit, fontName: String) :
        this(1, context, fontName, onDismiss, onConfirm)

    /**
     * Selects kind 0: text goes to value and the two refs go to callback and state.
     */
    constructor(text: String?, fallback: Ref.ObjectRef<*>, secondFallback: Ref.ObjectRef<*>, context: Context) :
        this(0, context, text, fallback, secondFallback)

    override fun invoke(composer: Composer, changed: Int) {
        composer.render(changed) {
            when (kind) {
                // Shows the first non-null of text, the first ref's element and the second ref's
                // element, else the hint string; for example, null text and a first ref holding
                // "x" shows "x".
                0 -> Text(
                    value as String? ?: (callback as Ref.ObjectRef<*>).element as String?
                        ?: (state as Ref.ObjectRef<*>).element as String?
                        ?: context.getString(R.string.optional_symmetric_hint),
                )
                1 -> DialogFooterRow(
                    context.getString(R.string.cancel),
                    context.getString(R.string.ok),
                    callback as () -> Unit,
                    remember(state as Function1<String, Unit>, value as String) {
                        StringCallback(0, value, state)
                    },
                )
                // Kind 2 expects value to be the cancel action, callback a one-argument function
                // and state a MutableState; the ActionDispatcher is re-created only when callback
                // changes, not when state does.
                2 -> DialogFooterRow(
                    context.getString(android.R.string.cancel),
                    context.getString(R.string.open),
                    value as () -> Unit,
                    remember(callback as Function1<*, *>) { ActionDispatcher(callback, state as MutableState<*>, 3) },
                )
                else -> TopAppBar(
                    title = composableLambda(
                        composer,
                        2077262683,
                        true,
                        EditContainerTitle(context, value as ContainerInfo),
                    ) as (@Composable () -> Unit),
                    navigationIcon = composableLambda(
                        composer,
                        -1730630887,
                        true,
                        DialogLambda(
                            callback as () -> Unit,
                            state as () -> Unit,
                            context,
                            1,
                        ),
                    ) as (@Composable () -> Unit),
                )
            }
        }
    }

    /**
     * Runs [content] in this composer. The class is handed to Compose as a plain
     * (Composer, Int) -> Unit, so the composable body is invoked with the composer directly.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Composer.render(changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(this, changed)
    }
}
