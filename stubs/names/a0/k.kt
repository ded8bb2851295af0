// Join: a0.k hands on to androidx.compose.foundation.interaction.MutableInteractionSource.
package a0

typealias k = androidx.compose.foundation.interaction.MutableInteractionSource
