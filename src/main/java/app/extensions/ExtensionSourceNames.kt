package app.extensions

/** The manager's names for [ExtensionSource.installed] and for the name shown in messages and logs. */
val ExtensionSource.isInstalled: Boolean get() = installed

val ExtensionSource.displayName: String get() = name

/** A found title's id within its source: its URL there. */
val ExtensionMedia.id: String get() = url

val ExtensionRuntimeState.isReady: Boolean get() = ready
