/*
 * Turns an index into action(index, items[index]); an index outside items throws
 * IndexOutOfBoundsException.
 */
package app.ui.component

class IndexedItemMapper(
    val items: List<Any?>,
    val mode: Int,
    val action: (Int, Any?) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return action.invoke(index, items[index])
    }
}
