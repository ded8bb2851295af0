// Join: u0.k hands on to compose foundation's legacy text input node (a Modifier.Node; its layoutCoordinates as I).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package u0

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

/** The node is internal to compose foundation; callers hold it as the Modifier.Node it is. */
typealias k = Modifier.Node

/** The node's layout coordinates (a state in the node). */
val Modifier.Node.I: State<LayoutCoordinates?>
    get() = derivedStateOf { (this as LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode).layoutCoordinates }
