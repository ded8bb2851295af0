package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.ui.graphics.vector.ImageVector

/** The menu icon for announcements (drawn as Material's Campaign). */
val AnnouncementsIcon: ImageVector get() = Icons.Filled.Campaign
