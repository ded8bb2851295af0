/*
 * Checks that WrappedKeyMap tells keys apart by identity: two equal but distinct strings and a
 * null key make three entries, and an equal literal finds nothing. The test also checks that
 * keys.remove and entries.clear leave all three entries, while setValue on an entry and
 * values.remove change the map.
 */
package cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WrappedKeyMapTest {
    @Test
    fun keysMatchByIdentityAndViewsBehaveAsDocumented() {
        val map = WrappedKeyMap()
        val a = String("k".toCharArray())
        val b = String("k".toCharArray())
        map[a] = 1
        map[b] = 2
        map[null] = 3
        assertEquals(3, map.size)
        assertEquals(1, map[a])
        assertEquals(3, map[null])
        assertNull(map["k"])

        map.keys.remove(a)
        map.entries.clear()
        assertEquals(3, map.size)

        map.entries.first { it.key === b }.setValue(20)
        assertEquals(20, map[b])
        map.values.remove(20)
        assertEquals(listOf(a, null), map.keys.toList())
    }
}
