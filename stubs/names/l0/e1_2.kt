// l0.e1_2 hands on to compose foundation's TextDragObserver (androidx.compose.foundation.text, internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package l0

internal typealias e1_2 = androidx.compose.foundation.text.TextDragObserver
