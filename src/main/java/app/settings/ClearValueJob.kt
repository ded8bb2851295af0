/*
 * Passes the held string, if any, to the store's b call, then sets the state to null; nothing
 * happens when it is already null.
 */
package app.settings

import app.compose.p7_2
import app.compose.b
import app.snapshot.z0_2

class ClearValueJob(
    private val valueState: z0_2<String?>,
    private val cacheStore: p7_2
) {

    suspend operator fun invoke() {

        val value = valueState.value ?: return

        cacheStore.b(value)

        valueState.value = null
    }
}
