/*
 * Holds one settings navigation entry: target screen, label, icon, icon flag.
 */
package app.settings

internal data class SettingsNavItem(
    val tab: ScreenBase,
    val label: String,
    val icon: h2.f,
    val useBeliIcon: Boolean,
)
