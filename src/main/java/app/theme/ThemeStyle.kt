package app.theme

import java.util.Locale

/** A stored theme key read as one of the app's themes (its name, any case); an unknown key gives the dark theme. */
object ThemeStyle {
    @JvmStatic
    fun fromKey(key: String): ServerPriorityEvent =
        ServerPriorityEvent.entries.firstOrNull { it.name.lowercase(Locale.ROOT) == key.lowercase(Locale.ROOT) }
            ?: ServerPriorityEvent.Dark
}
