package app.update

/**
 * The app-update check as the start routes read it: true when an update must be installed first,
 * false when none is needed, null while the check has not answered yet.
 */
data class UpdateState(val updateRequired: Boolean? = null)
