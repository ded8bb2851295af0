package settings

import navigation.Navigator

/** The watch-together rooms' open-room callback (kind 9): the invite code's room, "w2g-room/<code>" (as TrackerComposables 9). */
class NavigateWithArgumentsAction(@JvmField val kind: Int, @JvmField val navController: Navigator) : (Any?, Any?) -> Any? {
    override fun invoke(code: Any?, unused: Any?): Any? {
        navController.navigate("w2g-room/$code")
        return Unit
    }
}
