// s1.r_2 -> androidx.compose.runtime.snapshots.SnapshotStateMap (a state map the UI reads; keyed by the source name).
package s1

typealias r_2 = androidx.compose.runtime.snapshots.SnapshotStateMap<String, Any?>
