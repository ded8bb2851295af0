// kotlin.text.MatchGroup
package ln

typealias k = kotlin.text.MatchGroup
