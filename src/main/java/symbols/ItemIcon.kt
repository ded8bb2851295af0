package symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Extension
import androidx.compose.ui.graphics.vector.ImageVector

/** The source button's icon when the anime comes from a source, not a folder (drawn as Material's Extension). */
fun itemIcon(): ImageVector = Icons.Filled.Extension
