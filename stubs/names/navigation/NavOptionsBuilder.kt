// navigation.NavOptionsBuilder hands on to androidx.navigation.NavOptionsBuilder; inclusive/saveState are the
// fields its inlined popUpTo(id) { inclusive; saveState } writes, here through popUpTo and the built NavOptions
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package navigation

typealias NavOptionsBuilder = androidx.navigation.NavOptionsBuilder

var androidx.navigation.NavOptionsBuilder.inclusive: Boolean
    get() = build().isPopUpToInclusive()
    set(value) {
        val save = build().shouldPopUpToSaveState()
        popUpTo(popUpToId) { inclusive = value; saveState = save }
    }

var androidx.navigation.NavOptionsBuilder.saveState: Boolean
    get() = build().shouldPopUpToSaveState()
    set(value) {
        val incl = build().isPopUpToInclusive()
        popUpTo(popUpToId) { inclusive = incl; saveState = value }
    }
