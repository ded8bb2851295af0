// app.snapshot.IndexState -> androidx.compose.runtime.MutableIntState; set(i) and index hand on to intValue.
package app.snapshot

import androidx.compose.runtime.MutableIntState

typealias IndexState = MutableIntState

fun MutableIntState.set(value: Int) {
    intValue = value
}

var MutableIntState.index: Int
    get() = intValue
    set(value) {
        intValue = value
    }
