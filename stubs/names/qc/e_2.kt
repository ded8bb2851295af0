// Join: qc.e_2 is an R8-merged static holder; h hands on to Ktor's HttpResponse.bodyAsText(charset).
package qc

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import java.nio.charset.Charset

object e_2 {
    suspend fun h(response: HttpResponse, charset: Charset): String = response.bodyAsText(charset)
}
