// Join: f3.e_2 hands on to androidx.compose.ui.text.AnnotatedString.Range.
package f3

typealias e_2 = androidx.compose.ui.text.AnnotatedString.Range<Any?>
