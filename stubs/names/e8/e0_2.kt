// Join: e8.e0_2 hands on to androidx.navigation.PopUpToBuilder (a = inclusive, b = saveState).
package e8

import androidx.navigation.PopUpToBuilder

typealias e0_2 = PopUpToBuilder

var PopUpToBuilder.b: Boolean
    get() = saveState
    set(value) { saveState = value }
