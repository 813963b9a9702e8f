/*
 * Reusable predicate that returns true only for a null argument.
 */
package app.sequence

object NullCheckFunction : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = p1 == null
}
