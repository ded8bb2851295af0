// Hands on to com.fasterxml.jackson.databind.deser.std.StdKeyDeserializer (jackson-databind); a = _parse, arguments swapped.
package deserializers

import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.FromStringDeserializer
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializer

open class i1_2(kind: Int, cls: Class<*>, deser: FromStringDeserializer<*>?) : StdKeyDeserializer(kind, cls, deser) {
    open fun a(ctxt: DeserializationContext, s: String?): Any? = super._parse(s, ctxt)

    override fun _parse(key: String?, ctxt: DeserializationContext): Any? = a(ctxt, key)
}
