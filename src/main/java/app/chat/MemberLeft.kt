/*
 * A ChatEvent holding a user id and a username that may be null.
 */
package app.chat

data class MemberLeft(val userId: String, val username: String?) : ChatEvent()
