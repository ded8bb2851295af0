// Join: app.ui.AlignmentPair hands on to androidx.compose.ui.Alignment.
package app.ui

typealias AlignmentPair = androidx.compose.ui.Alignment
