package w2g

/** The navigation graph's name for the watch-together view model: the rooms list's and the room's (app.chat3.HomeViewModel). */
typealias Root2GetherViewModel = app.chat3.HomeViewModel
