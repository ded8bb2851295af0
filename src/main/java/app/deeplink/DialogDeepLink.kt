/*
 * Deep-link target wrapping a whole NotificationLaunch, with a short toString.
 */
package app.deeplink

import a.BiometricCallbackBase

data class DialogDeepLink(val launch: NotificationLaunch) : BiometricCallbackBase(8) {
    override fun toString(): String = "Dialog(launch=$launch)"
}
