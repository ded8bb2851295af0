// xi.e_2 hands on to io.ktor.util.CaseInsensitiveString (a = its content)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
package xi

import io.ktor.util.CaseInsensitiveString

typealias e_2 = CaseInsensitiveString

val CaseInsensitiveString.a: String get() = this.content
