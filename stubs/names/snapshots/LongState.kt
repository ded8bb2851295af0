// snapshots.LongState hands on to androidx.compose.runtime.MutableLongState (setValue writes longValue).
package snapshots

import androidx.compose.runtime.MutableLongState

typealias LongState = MutableLongState

fun MutableLongState.setValue(value: Long) {
    longValue = value
}
