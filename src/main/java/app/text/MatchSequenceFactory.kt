/*
 * No-argument function returning the first regex match in input at or after index, or null.
 */
package app.text

import kotlin.text.MatchResult as RegexMatchable

internal class MatchSequenceFactory(
    private val regex: Regex,
    private val input: CharSequence,
    private val index: Int
) : () -> RegexMatchable? {
    override fun invoke(): RegexMatchable? = regex.find(input, index)
}
