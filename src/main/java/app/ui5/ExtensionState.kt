package app.ui5

/**
 * Where the details screen stands in matching the anime to an installed extension source: not
 * started, searching the sources, mapped to one, waiting for the user to pick one by hand, or failed.
 */
sealed class ExtensionState {
    object Idle : ExtensionState()
    object Searching : ExtensionState()
    object Mapped : ExtensionState()
    object NeedsPick : ExtensionState()
    object Failed : ExtensionState()
}
