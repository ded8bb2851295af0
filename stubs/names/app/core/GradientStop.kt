// Join: app.core.GradientStop hands on to kotlin.Pair (the Kotlin callers pair two strings).
package app.core

typealias GradientStop = kotlin.Pair<String, String>
