package app.vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The confirm card's confirm button icon (drawn as Material's Check). */
val confirmIcon: ImageVector get() = Icons.Filled.Check
