package app.settings

import kotlinx.coroutines.flow.MutableStateFlow

/** The app-wide playback choices the lists read: [preferDub] (the dub track by default: 'Default to English dub' as stored, which AnimePrefs follows; off until it is read). */
object AppSettings {
    @JvmStatic fun get(): AppSettings = this
    val preferDub: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
