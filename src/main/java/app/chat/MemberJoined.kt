/*
 * Result variant for a joined member; the name and avatar may be absent.
 */
package app.chat

data class MemberJoined(
    val userId: String,
    val username: String?,
    val avatarUrl: String?,
) : ApiResult()
