// Join: app.ui.modifier.AlignmentPair hands on to androidx.compose.ui.Alignment.
package app.ui.modifier

typealias AlignmentPair = androidx.compose.ui.Alignment
