package app.json.unsigned

import java.math.BigInteger

private val ULONG_MAX: BigInteger = BigInteger(ULong.MAX_VALUE.toString())

/**
 * The value as a ULong, or null when it lies outside 0..18446744073709551615.
 */
fun BigInteger.toULong(): ULong? = if (signum() >= 0 && this <= ULONG_MAX) toLong().toULong() else null
