// Join: f3.g_2 hands on to androidx.compose.ui.text.AnnotatedString (s = text, r_3 = annotations, internal in Kotlin).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package f3

import androidx.compose.ui.text.AnnotatedString

typealias g_2 = AnnotatedString

val AnnotatedString.s: String get() = text

val AnnotatedString.r_3: List<AnnotatedString.Range<out AnnotatedString.Annotation>>? get() = this.annotations
