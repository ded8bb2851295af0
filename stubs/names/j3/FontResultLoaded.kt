// Join: j3.FontResultLoaded hands on to Compose's androidx.compose.ui.text.font.TypefaceResult.Immutable (typeface = value).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")
package j3

import androidx.compose.ui.text.font.TypefaceResult

typealias FontResultLoaded = TypefaceResult.Immutable

val FontResultLoaded.typeface: Any get() = value
