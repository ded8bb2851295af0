/*
 * Settings screen for one tab; toString prints "Detail", not the class name.
 */
package app.settings

internal data class TabDetail(
    val tab: TabKind,
) : SettingsScreen() {
    override fun toString(): String = "Detail(tab=$tab)"
}
