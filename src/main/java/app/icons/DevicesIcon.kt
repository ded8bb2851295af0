package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.ui.graphics.vector.ImageVector

/** The sessions list's empty-state icon (drawn as Material's Devices). */
val DevicesIcon: ImageVector get() = Icons.Filled.Devices
