// Join: qc.e_2 is an R8-merged static holder; h hands on to Ktor's HttpResponse.bodyAsText(charset),
// w to Icons.Filled.CheckCircle (the watchlist menu's COMPLETED row), A to Icons.Filled.ChevronRight (a settings search hit's muted end arrow).
package qc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.graphics.vector.ImageVector
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import java.nio.charset.Charset

object e_2 {
    suspend fun h(response: HttpResponse, charset: Charset): String = response.bodyAsText(charset)

    @JvmStatic fun w(): ImageVector = Icons.Filled.CheckCircle

    @JvmStatic fun A(): ImageVector = Icons.Filled.ChevronRight
}
