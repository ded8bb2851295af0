package f3

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * R8-merged builder lambdas of the app; [kind] picks the body: 11 the client properties of the
 * Discord Identify, 12 the presence it starts with (online, no activity), 13 the gateway's JSON
 * settings. The chat's item-key kinds (24, 28) are not written yet.
 */
class e0_2(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            11 -> (p1 as JsonObjectBuilder).apply {
                put("os", "android")
                put("browser", "Discord Android")
                put("device", "Discord Android")
            }
            12 -> (p1 as JsonObjectBuilder).apply {
                put("since", 0)
                put("status", "online")
                put("afk", false)
                putJsonArray("activities") {}
            }
            13 -> (p1 as JsonBuilder).apply {
                ignoreUnknownKeys = true
                explicitNulls = false
            }
            else -> throw IllegalArgumentException("e0_2: no body for kind $kind")
        }
    }
}
