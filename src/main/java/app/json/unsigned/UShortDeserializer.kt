/*
 * Reads a value with p.L() and returns it as a UShort when it lies in 0 to 65535, otherwise it
 * throws h.
 */
package app.json.unsigned

import ea.k
import deserializers.d1_2
import u9.h
import u9.j_2
import u9.L
import u9.c0

class UShortDeserializer(c: Class<*>) : d1_2(c) {
	
	override fun e(p: j_2, ctxt: k): Any {
		val i = p.L()
		// The check must come before toUShort, because 65536.toUShort() would wrap to 0 instead of
		// failing.
		return (if (i >= 0 && i <= 65535) i.toUShort() else null) ?: throw h(
			p, "Numeric value (${p.c0()}) out of range of UShort (0 - 65535).", 1,
		)
	}

	companion object {
		@JvmField
		val instance = UShortDeserializer(UShort::class.java)
	}
}
