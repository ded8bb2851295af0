package togethericons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.ui.graphics.vector.ImageVector

/** The menu icon for Surge2Gether (watch together) (drawn as Material's Groups). */
val Surge2GetherIcon: ImageVector get() = Icons.Filled.Groups
