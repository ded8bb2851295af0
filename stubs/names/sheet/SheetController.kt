// sheet.SheetController hands on to androidx.compose.material3.SheetState (anchors = its anchoredDraggableState).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package sheet

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.AnchoredDraggableState

typealias SheetController = SheetState

val SheetState.anchors: AnchoredDraggableState<SheetValue> get() = anchoredDraggableState
