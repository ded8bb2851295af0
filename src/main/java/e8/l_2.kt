package e8

import androidx.navigation.NavHostController

/**
 * The home route's navigation callbacks (SettingsNavGraph), one class R8 merged: [kind] picks the destination of
 * [navigator]. 13 is the TV home's sign-in; the others open the graph's screens reached from home, in the order
 * appNavGraph lists them (no file shows which callback of the home screen is which).
 */
class l_2(private val navigator: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> navigator.navigate("auth")
            14 -> navigator.navigate("search")
            15 -> navigator.navigate("latest")
            16 -> navigator.navigate("new-on-app")
            17 -> navigator.navigate("continue-watching")
            6 -> navigator.navigate("settings/home-layout")
            7 -> navigator.navigate("live-chat")
            8 -> navigator.navigate("announcements")
            9 -> navigator.navigate("games")
            10 -> navigator.navigate("ai-chat")
            11 -> navigator.navigate("w2g")
            else -> navigator.navigate("update")
        }
    }
}
