// Join: ei.t_2 hands on to Ktor's io.ktor.client.plugins.HttpCallValidatorKt (c = ExpectSuccessAttributeKey).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package ei

import io.ktor.client.plugins.ExpectSuccessAttributeKey
import io.ktor.util.AttributeKey

object t_2 {
    @JvmField val c: AttributeKey<Boolean> = ExpectSuccessAttributeKey
}
