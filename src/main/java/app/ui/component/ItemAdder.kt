/*
 * Appends an (index, text) pair to the snapshot list on each call; every mode adds the same way,
 * and duplicate pairs are kept.
 */
package app.ui.component

import androidx.compose.runtime.snapshots.SnapshotStateList

class ItemAdder(
    private val mode: Int,
    private val items: SnapshotStateList<Pair<Int, String>>
) : (Int, String) -> Unit {

    private fun addItem(index: Int, text: String) { when (mode) {
        0, 1, 2, 3 -> items.add(index to text)
        else -> items.add(index to text)
    } }

    override fun invoke(index: Int, text: String) { addItem(index, text) }
}
