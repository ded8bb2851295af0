// Join: material.ColorSchemeLocal hands on to androidx.compose.material3.ColorSchemeKt.LocalColorScheme.
package material

object ColorSchemeLocal {
    @JvmField val local = c1.p1_2.a
}
