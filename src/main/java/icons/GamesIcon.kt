package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.ui.graphics.vector.ImageVector

/** The menu icon for the games hub (drawn as Material's SportsEsports). */
val GamesIcon: ImageVector get() = Icons.Filled.SportsEsports
