/*
 * Finds the next separator at or after startIndex and returns its position and length, or null if
 * there is none. Mode 0 reads delimiters as a CharArray, so each hit has length 1; other modes
 * read them as a List of Strings.
 */
package app.text

// Separator search logic for split functions
internal class FindIndexFunction(
    private val mode: Int,
    private val ignoreCase: Boolean,
    private val delimiters: Any,
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(seq: CharSequence, startIndex: Int): Pair<Int, Int>? = findIndex(startIndex, seq)

    private fun findIndex(startIndex: Int, seq: CharSequence): Pair<Int, Int>? = when (mode) {
        0 -> {
            val idx = seq.indexOfAny(delimiters as CharArray, startIndex, ignoreCase)
            if (idx < 0) null else Pair(idx, 1)
        }

        else -> {
            val strings = delimiters as List<String>
            val match = if (!ignoreCase && strings.size == 1) {
                val single = strings.single()
                val i = seq.indexOf(single, startIndex)
                if (i < 0) null else i to single
            } else {
                val start = if (startIndex < 0) 0 else startIndex
                var result: Pair<Int, String>? = null
                // Scans up to seq.length inclusive, so an empty delimiter can still match at the
                // end. At each position the first listed delimiter that matches wins, so
                // ["a","ab"] on "ab" gives (0, 1).
                outer@ for (pos in start..seq.length) {
                    for (delimiter in strings) {
                        if (seq.regionMatches(pos, delimiter, 0, delimiter.length, ignoreCase)) {
                            result = Pair(pos, delimiter)
                            break@outer
                        }
                    }
                }
                result
            }

            if (match == null) null else Pair(match.first, match.second.length)
        }
    }
}
