package downloadicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

/** The menu icon for downloads (drawn as Material's Download). */
val DownloadsIcon: ImageVector get() = Icons.Filled.Download
