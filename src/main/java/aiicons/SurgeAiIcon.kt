package aiicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.ui.graphics.vector.ImageVector

/** The menu icon for the Surge AI chat (drawn as Material's AutoAwesome). */
val SurgeAiIcon: ImageVector get() = Icons.Filled.AutoAwesome
