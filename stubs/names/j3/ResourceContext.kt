// Join: j3.ResourceContext hands on to androidx.compose.ui.text.font.FontFamily (the family a typeface is resolved for).
package j3

typealias ResourceContext = androidx.compose.ui.text.font.FontFamily
