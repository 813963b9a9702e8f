/*
 * Lazily walks a generator sequence: the first element is generator.b()'s result, each later one
 * is generator.c() applied to the previous element, and a null result ends it.
 */
package app.sequence

import java.util.NoSuchElementException

internal class GeneratorIterator<T : Any>(private val generator: GeneratorSequence<T>) : Iterator<T> {
    private var nextValue: T? = null
    private var state = -2 // -2: initial value pending, -1: next value pending, 0: done, 1: value ready

    private fun computeNext() {
        nextValue = when (state) {
            -2 -> generator.b()
            else -> generator.c(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextValue as T
        // Leaves nextValue set, because the next computeNext passes it to c().
        state = -1
        return result
    }
}
