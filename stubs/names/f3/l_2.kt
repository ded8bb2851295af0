// Join: f3.l_2 hands on to androidx.compose.ui.text.LinkAnnotation.Url (a = url, b = styles).
package f3

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles

typealias l_2 = LinkAnnotation.Url

val LinkAnnotation.Url.a: String get() = url
val LinkAnnotation.Url.b: TextLinkStyles? get() = styles
