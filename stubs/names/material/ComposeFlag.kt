// Join: material.ComposeFlag hands on to androidx.compose.material3.TypographyKt.LocalTypography.
package material

object ComposeFlag {
    @JvmField val local = c1.b9_2.a
}
