/*
 * Turns its argument into an index, reads that element of items and returns null; both kind
 * branches take the same path.
 */
package app.ui.component

 internal class ListItemGetter(private val items: List<Any?>, private val kind : Int) : (Any?) -> Any?
{
    override fun invoke(value: Any?): Any? = value.let {
        when(kind) {
            0-> {
                // A non-Number argument throws ClassCastException, and an index outside 0 until
                // items.size throws, e.g. index 3 on a three-item list.
                val index = (value as Number).toInt()

                when(kind) {
                    0-> items.get(index)
                    else-> items.get(index)
                }
                null
            }
            else-> {
                val index = (value as Number).toInt()
                when(kind) {
                    0-> items.get(index)
                    else-> items.get(index)
                }
                null
            }
        }
    }

}
