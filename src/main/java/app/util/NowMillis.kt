package app.util

/** The wall-clock time in milliseconds (fallback comment ids, cache timestamps). */
fun nowMillis(): Long = System.currentTimeMillis()
