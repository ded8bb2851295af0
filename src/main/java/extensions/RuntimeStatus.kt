package extensions

/** The extension runtime's status as the extensions screen shows it. */
data class RuntimeStatus(val isInstalled: Boolean)
