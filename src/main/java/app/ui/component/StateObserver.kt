package app.ui.component

/**
 * A lazy list's content type by index: [contentType] of the item at that index of [items]. Kind 2
 * (the file picker's entries) is the only one.
 */
class StateObserver(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
