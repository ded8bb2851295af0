// Hands on to com.fasterxml.jackson.core.exc.InputCoercionException (jackson-core): a number out of the target's range.
package u9

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.exc.InputCoercionException

/** [kind] 1 is an integer input (JsonToken.VALUE_NUMBER_INT); any other kind a floating one. */
fun h(p: JsonParser?, msg: String, kind: Int): InputCoercionException = InputCoercionException(
    p, msg, if (kind == 1) JsonToken.VALUE_NUMBER_INT else JsonToken.VALUE_NUMBER_FLOAT, Number::class.java
)
