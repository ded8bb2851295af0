// Join: app.dispatch4.IconsHolder is an R8 holder; roomNameIcon hands on to material-icons-extended Icons.Filled.MeetingRoom (the room-name field's icon).
package app.dispatch4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MeetingRoom
import androidx.compose.ui.graphics.vector.ImageVector

object IconsHolder {
    @JvmStatic fun roomNameIcon(): ImageVector = Icons.Filled.MeetingRoom
}
