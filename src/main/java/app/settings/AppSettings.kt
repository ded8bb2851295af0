package app.settings

import kotlinx.coroutines.flow.MutableStateFlow

/** The app-wide playback choices the lists read: [preferDub] (the dub track by default; off at start). */
object AppSettings {
    @JvmStatic fun get(): AppSettings = this
    val preferDub: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
