// Join: z0.k is an R8-merged static holder; d hands on to Ktor's HttpClientCall.save() (io.ktor.client.call).
package z0

import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save

object k {
    suspend fun d(call: HttpClientCall): HttpClientCall = call.save()
}
