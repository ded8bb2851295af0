package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.ui.graphics.vector.ImageVector

/** The source button's icon when the anime comes from a folder (drawn as Material's Folder). */
fun folderIcon(): ImageVector = Icons.Filled.Folder
