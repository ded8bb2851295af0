// t.k -> androidx.compose.animation.AnimatedContentScope (the receiver of a navigation destination's content).
package t

typealias k = androidx.compose.animation.AnimatedContentScope
