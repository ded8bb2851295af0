// app.ui5's NavBackStackEntry.y -> androidx.navigation.NavBackStackEntry.arguments (f(): the bundle as read).
package app.ui5

import android.os.Bundle
import androidx.navigation.NavBackStackEntry

val NavBackStackEntry.y: Bundle? get() = arguments

fun Bundle?.f(): Bundle? = this
