/*
 * Holds a username and a user id as an immutable value.
 */
package app.chat

data class LunarProfile(
    val username: String,
    val userId: String,
)
