// Join: app.matching.MatchResult2 hands on to kotlin.text.MatchResult.
package app.matching

typealias MatchResult2 = kotlin.text.MatchResult
