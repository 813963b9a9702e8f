/*
 * Dispatches on a numeric id so one class stands in for several lambdas. Ids 0–2 are composable
 * slots, id 3 reads an EnvironmentVariable's id, and any other id returns a Pair's second element.
 */
package app.ui.component

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableLambdas(private val id: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (id) {
            0, 1, 2 -> {
                // Unboxes the composer and the Int flags, runs the typed overload, then returns
                // Unit.
                invoke(p0 as Composer, (p1 as Number).toInt())
                Unit
            }
            3 -> (p1 as EnvironmentVariable).id
            else -> (p1 as Pair<*, *>).second
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(composer: Composer, int: Int) {
        when (id) {
            // Only the sheet slot draws something; the other slots are empty content
            1 -> (dragHandle as (Composer, Int) -> Unit)(composer, int)
            else -> { }
        }
    }

    private companion object {
        val dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
    }
}
