package app.anime.ui

import app.extension.ExtensionRequest

/** The receiver SettingsRefAdapter's ids past 28 bind: a request handed to [handle]. No file binds or implements one. */
fun interface ExtensionSource {
    fun handle(request: ExtensionRequest): Any?
}
