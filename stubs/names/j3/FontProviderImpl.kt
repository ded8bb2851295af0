// Join: j3.FontProviderImpl hands on to androidx.compose.ui.text.font.FontFamily.Resolver (resolve with the style and synthesis as their Int values).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package j3

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

typealias FontProviderImpl = FontFamily.Resolver

fun FontFamily.Resolver.resolve(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): State<Any> =
    resolve(family, weight, FontStyle(style), FontSynthesis(synthesis))
