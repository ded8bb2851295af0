/*
 * Deep-link target carrying the invite code for a W2g room.
 */
package app.deeplink

import a.BiometricCallbackBase

data class W2gRoomDeepLink(val inviteCode: String) : BiometricCallbackBase(8) {
    override fun toString(): String = "W2gRoom(inviteCode=$inviteCode)"
}
