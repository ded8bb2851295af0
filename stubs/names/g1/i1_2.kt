// g1.i1_2 -> androidx.compose.runtime.ParcelableSnapshotMutableState (internal), held as its public MutableState.
package g1

typealias i1_2<T> = androidx.compose.runtime.MutableState<T>
