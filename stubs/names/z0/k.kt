// Join: z0.k is an R8-merged static holder; d hands on to Ktor's HttpClientCall.save() (io.ktor.client.call), b to Icons.Filled.Build (the extension card's "Repair").
package z0

import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.ui.graphics.vector.ImageVector

object k {
    suspend fun d(call: HttpClientCall): HttpClientCall = call.save()
    @JvmStatic fun b(): ImageVector = Icons.Filled.Build
}
