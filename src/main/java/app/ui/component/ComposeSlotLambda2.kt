/*
 * Holds one captured MutableState and a case number, and acts as a two-argument lambda whose
 * effect is picked by $receiver. Case 3 adds (p1 as an Int, p2) to the SnapshotStateList stored in
 * the state; every other case ignores both arguments and composes one small element from the
 * state's value.
 */
package app.ui.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

class ComposeSlotLambda2(
  val `$item`: MutableState<*>,
  val `$receiver`: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
  @Composable
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    when(`$receiver`) {
      0 -> { content() }
      1 -> { content() }
      2 -> { content() }
      3 -> {
        // Appends an (index, text) entry to the list held by the state
        @Suppress("UNCHECKED_CAST")
        (`$item`.value as SnapshotStateList<Pair<Int, String>>).add(Pair((p1 as Number).toInt(), p2 as String))
      }
      else -> { content() }
    }
    return Unit
  }

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  private fun content() {
    when(`$receiver`) {
      0 -> { ExposedDropdownMenuDefaults.TrailingIcon(`$item`.value as Boolean) }
      1 -> { Text(
        text = `$item`.value as String,
      ) }
      2 -> { Text(
        text = `$item`.value as String,
      ) }
      // Case 4 selects the radio button when the state holds null; any other case that reaches
      // here selects it when the value is non-null. A null onClick means the button handles no
      // clicks itself.
      4 -> { RadioButton(
        selected = (`$item`.value as String?) == null,
        onClick = null,
      ) }
      else -> { RadioButton(
        selected = (`$item`.value as String?) != null,
        onClick = null,
      ) }
    }
  }
}
