/*
 * Picks an avatar color: a fixed color for the current user or a blank id, otherwise a palette
 * entry chosen by hashing the trimmed id.
 */
package app.ui3

import androidx.compose.ui.graphics.Color

object AvatarColors {
val palette = listOf(
    Color(4293200148L),
    Color(4285287094L),
    Color(4282090230L),
    Color(4279286145L),
    Color(4294286859L),
    Color(4293675161L),
    Color(4279548070L),
    Color(4287323382L),
    Color(4294538006L),
    Color(4278630100L)
)

fun avatarColor(userId: String, isSelf: Boolean): Color {
    if (isSelf) return Color(4287304992L)
    val clean = userId.trim()
    if (clean.isEmpty()) return Color(4280163870L)
    // Hash is kept non-negative after every step.
    val hash = clean.fold(0) { acc, ch -> (acc * 31 + ch.code) and 0x7fffffff }
    // For example, "a" hashes to 97, which gives index 7.
    return palette[hash % palette.size]
}
}
