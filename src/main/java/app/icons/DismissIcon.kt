package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The confirm card's dismiss button icon (drawn as Material's Close). */
val dismissIcon: ImageVector get() = Icons.Filled.Close
