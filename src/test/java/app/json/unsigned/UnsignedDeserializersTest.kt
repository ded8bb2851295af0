/*
 * Checks that the unsigned deserializers accept each type's top value and reject the next value
 * up, both for plain values and for map keys. JSON is read through a mapper that has the
 * deserializers registered. Out-of-range input must end in a JsonProcessingException rather than
 * producing a value.
 */
package app.json.unsigned

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class UnsignedDeserializersTest {
    /**
     * The casts to Class<Any> let the Kotlin unsigned classes fit SimpleModule's generic
     * addDeserializer signature, and the class-level suppression covers them. Only UByte and ULong
     * get key deserializers, so those are the only map key types tested.
     */
    private val mapper = ObjectMapper().registerModule(
        SimpleModule()
            .addDeserializer(UByte::class.java as Class<Any>, UByteDeserializer.instance)
            .addDeserializer(UShort::class.java as Class<Any>, UShortDeserializer.instance)
            .addDeserializer(UInt::class.java as Class<Any>, UIntDeserializer.instance)
            .addKeyDeserializer(UByte::class.java, UnsignedDeserializerKind.ubyteDeserializer)
            .addKeyDeserializer(ULong::class.java, UnsignedDeserializerKind.ulongDeserializer)
    )

    /**
     * Any JsonProcessingException subtype passes, so the check does not pin which step rejects the
     * input.
     */
    private fun fails(json: String, type: Class<*>) {
        assertThrows(JsonProcessingException::class.java) { mapper.readValue(json, type) }
    }

    @Test
    fun valuesAreRangeChecked() {
        assertEquals(255.toUByte(), mapper.readValue("255", UByte::class.java))
        assertEquals(65535.toUShort(), mapper.readValue("65535", UShort::class.java))
        assertEquals(UInt.MAX_VALUE, mapper.readValue("4294967295", UInt::class.java))
        fails("256", UByte::class.java)
        fails("-1", UByte::class.java)
        fails("65536", UShort::class.java)
        // 4294967296 is UInt.MAX_VALUE plus one; the UByte and UShort cases likewise sit one above
        // their maximum.
        fails("4294967296", UInt::class.java)
    }

    @Test
    fun mapKeysAreRangeChecked() {
        val ubyteKeys = object : TypeReference<Map<UByte, Int>>() {}
        val ulongKeys = object : TypeReference<Map<ULong, Int>>() {}
        assertEquals(mapOf(200.toUByte() to 1), mapper.readValue("""{"200":1}""", ubyteKeys))
        assertEquals(mapOf(ULong.MAX_VALUE to 1), mapper.readValue("""{"18446744073709551615":1}""", ulongKeys))
        assertThrows(JsonProcessingException::class.java) { mapper.readValue("""{"256":1}""", ubyteKeys) }
        assertThrows(JsonProcessingException::class.java) { mapper.readValue("""{"18446744073709551616":1}""", ulongKeys) }
    }
}
