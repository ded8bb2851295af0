// kotlin.text.MatchResult
package ln

typealias m_2 = kotlin.text.MatchResult
