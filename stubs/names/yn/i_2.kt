// kotlinx.datetime.Instant (its JVM constructor takes a java.time.Instant); a() = toEpochMilliseconds()
package yn

import kotlinx.datetime.Instant

typealias i_2 = Instant

fun Instant.a(): Long = toEpochMilliseconds()
