// Join: a back-stack entry's y as app.home's Kotlin files name it hands on to navigation's NavBackStackEntry.arguments
// (a SavedState, the Bundle on Android); f() is the reader over it (an empty one when the route passed none).
package app.home

import android.os.Bundle
import androidx.navigation.NavBackStackEntry

val NavBackStackEntry.y: Bundle? get() = arguments

fun Bundle?.f(): Bundle = this ?: Bundle()
