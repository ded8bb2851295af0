/*
 * Runs one navigation action chosen by kind against a Navigator: recomputing the
 * multiple-downloads flag, building a RouteInflater from its context and provider, navigating to
 * fixed routes, popping the back stack, or returning the current route's destination path. Each
 * call runs only the branch for its kind and returns that branch's result.
 */
package navigation

import builders.RouteBuilderBlock

class NavActions(
    @JvmField val navHost: Navigator,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // The flag is true only when the navigator is ready and more than one non-graph entry
            // is on the back stack; for example, two destinations plus one graph give a count of
            // 2, so the flag is true.
            0 -> navHost.hasMultipleDownloads.set(
                navHost.isReady && navHost.routeBranch.backStack.count { entry ->
                    // Graph entries are not counted
                    entry.destination !is RouteGraph
                }.let { count ->
                    count > 1
                },
            )
            1 -> RouteInflater(
                navHost.context,
                navHost.routeBranch.provider,
            )
            2 -> navHost.navigateTo("auth", RouteBuilderBlock(10))
            3 -> navHost.navigate("announcements")
            4 -> navHost.popBackStack()
            5 -> {
                // The params are joined with '&' after '?', so the route becomes
                // home?downloads=true.
                val params = ArrayList<String>()
                params.add("downloads=true")
                val route = "home?" + params.joinToString("&")
                navHost.navigate(route)
            }
            6 -> navHost.navigate("live-chat")
            7 -> navHost.navigate("announcements")
            8 -> navHost.navigate("games")

            9 -> navHost.navigate("ai-chat")
            10 -> navHost.navigate("w2g")
            11 -> navHost.navigateTo("auth", RouteBuilderBlock(11))
            12 -> navHost.navigate("settings/home-layout")
            13 -> navHost.navigateTo("auth", RouteBuilderBlock(17))
            14 -> navHost.navigateTo("auth", RouteBuilderBlock(14))
            15 -> navHost.navigate("continue-watching")
            16 -> navHost.navigate("latest")
            17 -> navHost.navigate("new-on-app")
            // Kinds 18 to 28 all pop the back stack, the same as kind 4.
            18 -> navHost.popBackStack()
            19 -> navHost.popBackStack()
            20 -> navHost.popBackStack()
            21 -> navHost.popBackStack()
            22 -> navHost.popBackStack()
            23 -> navHost.popBackStack()
            24 -> navHost.popBackStack()
            25 -> navHost.popBackStack()
            26 -> navHost.popBackStack()
            27 -> navHost.popBackStack()
            28 -> navHost.popBackStack()

            else -> navHost.routeBranch.currentRoute()?.let { it.destination.path }
        }
}
