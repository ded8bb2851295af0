// app.list.ListHelper -> material-icons-extended: biometricHelper() is Icons.Filled.Fingerprint (the app-lock row's icon).
package app.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.ui.graphics.vector.ImageVector

object ListHelper {
    @JvmStatic
    fun biometricHelper(): ImageVector = Icons.Filled.Fingerprint
}
