// Join: app.ui.modifier.Alignment2 hands on to androidx.compose.ui.Alignment.Horizontal (bias: in app/ui/layout/Alignment2.kt).
package app.ui.modifier

typealias Alignment2 = androidx.compose.ui.Alignment.Horizontal
