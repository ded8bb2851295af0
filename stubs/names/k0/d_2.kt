// Join: k0.d_2 hands on to androidx.compose.foundation.shape.RoundedCornerShape.
package k0

typealias d_2 = androidx.compose.foundation.shape.RoundedCornerShape
