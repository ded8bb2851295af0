/*
 * An ApiResult carrying a user id and an optional username.
 */
package app.chat

data class HostChanged(
    val userId: String,
    val username: String?
) : ApiResult()
