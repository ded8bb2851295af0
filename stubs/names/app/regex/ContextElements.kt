// Join: app.regex.ContextElements hands on to kotlin.text (findMatch = the stdlib's Matcher.findNext(from, input), through the public Regex.find).
package app.regex

import java.util.regex.Matcher

object ContextElements {
    @JvmStatic fun findMatch(matcher: Matcher, from: Int, input: CharSequence): MatchResult? =
        matcher.pattern().toRegex().find(input, from)
}
