/*
 * Reads a value with p.Z() and returns it as a UByte when it lies in 0 to 255, otherwise it throws
 * h.
 */
package app.json.unsigned

import ea.k
import deserializers.d1_2
import u9.h
import u9.j_2
import u9.Z
import u9.c0

class UByteDeserializer(c: Class<*>) :
	d1_2(c) {
	
	override fun e(p: j_2, ctxt: k): Any {
		val i = p.Z()
		// A failed range check gives null, which leads to the throw: 256 throws, while 255 gives
		// 255u.
		return (if (i >= 0 && i <= UByte.MAX_VALUE.toShort()) i.toUByte() else null) ?: throw h(
			p, "Numeric value (${p.c0()}) out of range of UByte (0 - 255).", 1,
		)
	}
	
	companion object {
		@JvmField
		val instance = UByteDeserializer(UByte::class.java)
	}
}
