// Join: Lucide's GamepadDirectional (not in icons-lucide 1.1.0) hands on to its Gamepad2 icon.
package com.composables.icons.lucide

import androidx.compose.ui.graphics.vector.ImageVector

val Lucide.GamepadDirectional: ImageVector get() = Lucide.Gamepad2
