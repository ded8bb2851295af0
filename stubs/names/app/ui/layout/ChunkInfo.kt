// Join: app.ui.layout.ChunkInfo hands on to androidx.compose.foundation.layout.RowColumnParentData (internal; crossAxis is its crossAxisAlignment).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.layout

import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.foundation.layout.RowColumnParentData

internal typealias ChunkInfo = RowColumnParentData

internal val ChunkInfo.crossAxis: CrossAxisAlignment? get() = crossAxisAlignment
