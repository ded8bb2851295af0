package builders

/** The navigation options of the merged navigation lambdas (NavActions): the same R8 class as NavOptionCallbacks. */
typealias RouteBuilderBlock = app.routing.NavOptionCallbacks
