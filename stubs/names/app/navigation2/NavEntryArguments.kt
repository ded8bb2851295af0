// The members the home route's body (SettingsNavGraph) reads a back-stack entry's arguments with:
// NavBackStackEntry.y -> androidx.navigation.NavBackStackEntry.arguments (an empty SavedState where the destination
// has none); SavedState.f() -> SavedStateReader's constructor-impl (the SavedState itself).
package app.navigation2

import androidx.savedstate.SavedState
import androidx.savedstate.savedState

val androidx.navigation.NavBackStackEntry.y: SavedState get() = arguments ?: savedState()

fun SavedState.f(): SavedState = this
