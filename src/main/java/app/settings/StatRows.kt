package app.settings

import androidx.compose.runtime.Composable

/** The stat rows Java callers name as StatRows' statics (ThemeLambda's default case restarts statRow). */
object StatRows {
    /** A stat: its [label] and [value] on one row, as the info rows show them. */
    @JvmStatic
    @Composable
    fun statRow(label: String, value: String) = InfoComponents.InfoRow(label, value)
}
