/*
 * Reads a value with p.P() and returns it as a UInt when it lies in 0 to 4294967295, otherwise it
 * throws h.
 */
package app.json.unsigned

import ea.k
import deserializers.d1_2
import u9.h
import u9.j_2
import u9.P
import u9.c0

class UIntDeserializer(c: Class<*>) : d1_2(c) {

	override fun e(p: j_2, ctxt: k): Any {
		val l = p.P()
		// The check must come before toUInt, because -1L.toUInt() would wrap to 4294967295 instead
		// of failing.
		return (if (l >= 0L && l <= UInt.MAX_VALUE.toLong()) l.toUInt() else null) ?: throw h(
			p, "Numeric value (${p.c0()}) out of range of UInt (0 - 4294967295).", 1,
		)
	}
	
	companion object {
		@JvmField
		val instance = UIntDeserializer(UInt::class.java)
	}
}
