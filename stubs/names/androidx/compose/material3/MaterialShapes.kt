// Join: material3's expressive MaterialShapes (not in material3 1.4.0): the shape names LoadingIndicator takes, by name only.
package androidx.compose.material3

object MaterialShapes {
    val Cookie12Sided: Any = "Cookie12Sided"
    val Pill: Any = "Pill"
}
