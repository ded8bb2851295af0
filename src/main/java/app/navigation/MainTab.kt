package app.navigation

import app.home.NavTab

/** The main screen's tabs under the names the Java click handlers (ClickAction) use: the tabs are [NavTab]'s. */
object MainTab {
    @JvmField val Home: NavTab = NavTab.Home
    @JvmField val Search: NavTab = NavTab.Search
    /** The watchlist is the bookmarks tab. */
    @JvmField val Watchlist: NavTab = NavTab.Bookmarks
}
