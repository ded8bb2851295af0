// Hands on to com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer (jackson-databind); e = deserialize.
package deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer

abstract class d1_2(c: Class<*>) : StdScalarDeserializer<Any>(c) {
    abstract fun e(p: JsonParser, ctxt: DeserializationContext): Any

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Any = e(p, ctxt)
}
