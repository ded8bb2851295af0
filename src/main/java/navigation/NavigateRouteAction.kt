package navigation

import app.navigation2.WatchRouteHandler

/**
 * The watch-route callback of a route screen (kind 2: the watch history's resume), a five-argument function only: the
 * route as WatchRouteHandler builds it (id, language, episode, server, resume position). WatchRouteHandler itself is
 * also a two-argument function, so a cast to five arguments does not take it.
 */
class NavigateRouteAction(@JvmField val kind: Int, @JvmField val navController: Navigator) : (Any?, Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(animeId: Any?, language: Any?, episode: Any?, server: Any?, resumeAt: Any?) =
        WatchRouteHandler(kind, navController).invoke(animeId, language, episode, server, resumeAt)
}
