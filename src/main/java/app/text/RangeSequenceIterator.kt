/*
 * Yields the ranges of config.input between separators found by config.findIndex, starting from
 * startIndex clamped into the input. Each range ends where a separator starts, and the next range
 * begins just after it. When no separator is found or the limit is reached, the last range runs to
 * the input's end.
 */
package app.text

import java.util.NoSuchElementException

internal class RangeSequenceIterator(private val config: SplitConfig) : Iterator<IntRange> {
    private var state = -1 // -1: not computed, 0: done, 1: range ready
    private var nextRange: IntRange? = null
    private var nextSearchStart: Int = config.startIndex.coerceIn(0, config.input.length)
    private var searchPos: Int = nextSearchStart
    private var matchCount: Int = 0

    private fun computeNextRange() {
        if (searchPos < 0) {
            state = 0
            nextRange = null
            return
        }

        val limit = config.limit
        // matchCount is only incremented when limit > 0. With limit 2, the second range already
        // covers the rest of the input.
        if ((limit > 0 && ++matchCount >= limit) || searchPos > config.input.length) {
            nextRange = nextSearchStart..config.input.lastIndex
            searchPos = -1
        } else {
            val match = config.findIndex(config.input, searchPos)
            if (match == null) {
                nextRange = nextSearchStart..config.input.lastIndex
                searchPos = -1
            } else {
                val (start, separatorLength) = match
                nextRange = nextSearchStart until start
                nextSearchStart = start + separatorLength
                // After an empty separator the search resumes one position later, so the same
                // match is not found again.
                searchPos = nextSearchStart + if (separatorLength == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) computeNextRange()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) computeNextRange()
        if (state == 0) throw NoSuchElementException()
        val result = nextRange!!
        nextRange = null
        state = -1
        return result
    }
}
