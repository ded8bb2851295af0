/*
 * Picks one of four unsigned types from a kind code and range-checks string input in a. Kinds 0
 * and 1 and all other kinds pass s through super.a and cast the result to Short, Long or Int
 * before narrowing it. Kind 2 parses s itself. A null s, or a null from super.a, gives null.
 */
package app.json.unsigned

import ea.k
import deserializers.i1_2
import u9.h
import java.math.BigInteger

class UnsignedDeserializerKind private constructor(
	val kind: Int,
	id: Int,
	type: Class<*>,
) : i1_2(id, type, null) {
	
	/**
	 * Derives id and type from kind, so the four companion instances differ only in kind.
	 */
	constructor(kind: Int) : this(kind, idOf(kind), typeOf(kind))

	override fun a(ctxt: k, s: String?): Any? = when (kind) {
		0 -> super.a(ctxt, s)?.let {
			val shortValue = it as Short
			(if (shortValue >= 0 && shortValue <= UByte.MAX_VALUE.toShort()) shortValue.toUByte() else null) ?: throw h(
				null, "Numeric value ($s) out of range of UByte (0 - 255).", 1,
			)
		}
		1 -> super.a(ctxt, s)?.let {
			val longValue = it as Long
			(if (longValue >= 0L && longValue <= UInt.MAX_VALUE.toLong()) longValue.toUInt() else null) ?: throw h(
				null, "Numeric value ($s) out of range of UInt (0 - 4294967295).", 1,
			)
		}
		// Kind 2 never calls super.a; text that is not an integer makes the BigInteger constructor
		// throw NumberFormatException.
		2 -> s?.let {
			BigInteger(s).toULong() ?: throw h(
				null, "Numeric value ($s) out of range of ULong (0 - 18446744073709551615).", 1,
			)
		}
		else -> super.a(ctxt, s)?.let {
			// Kind 3 lands here, so super.a must return an Int: 70000 throws, while 65535 gives
			// 65535u.
			val intValue = it as Int
			(if (intValue >= 0 && intValue <= 65535) intValue.toUShort() else null) ?: throw h(
				null, "Numeric value ($s) out of range of UShort (0 - 65535).", 1,
			)
		}
	}
	
	companion object {
		
		/**
		 * Kinds 1 and 2 share id 6, and unknown kinds get 3, the same as kind 0.
		 */
		fun idOf(kind: Int) = when (kind) {
			0 -> 3
			1 -> 6
			2 -> 6
			3 -> 5
			else -> 3
		}
		
		fun typeOf(kind: Int) = when (kind) {
			0 -> UByte::class.java
			1 -> UInt::class.java
			2 -> ULong::class.java
			3 -> UShort::class.java
			else -> UByte::class.java
		}
		
		@JvmField
		val ubyteDeserializer = UnsignedDeserializerKind(0)
		
		@JvmField
		val uintDeserializer = UnsignedDeserializerKind(1)
		
		@JvmField
		val ulongDeserializer = UnsignedDeserializerKind(2)
		
		@JvmField
		val ushortDeserializer = UnsignedDeserializerKind(3)
	}
}
