package app.home

/**
 * The main screen's tabs. HomeScreenKt picks each tab's screen by ordinal (0 home ... 5
 * settings), so the order here is fixed.
 */
enum class NavTab {
    Home,
    Search,
    Calendar,
    Bookmarks,
    Downloads,
    Settings;

    companion object {
        /** Every tab in declaration order (the Java callers' name for [entries]). */
        @JvmField
        val all: List<NavTab> = entries
    }
}
