/*
 * Maps a match to the one after it, or to null.
 */
package app.text

import kotlin.text.MatchResult as RegexMatchable

object NextMatchFunction : (RegexMatchable) -> RegexMatchable? {
    override fun invoke(p1: RegexMatchable): RegexMatchable? = p1.next()
}
