// datetime.InstantValue: kotlinx.datetime.Instant built by Java from a java.time.Instant; hands toEpochMilliseconds on to the real Instant.
package datetime

import kotlinx.datetime.toKotlinInstant

class InstantValue(value: java.time.Instant) {
    val instant: kotlinx.datetime.Instant = value.toKotlinInstant()

    fun toEpochMilliseconds(): Long = instant.toEpochMilliseconds()
}
