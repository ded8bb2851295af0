// g1.q2 -> androidx.compose.runtime.SnapshotMutationPolicy
package g1

typealias q2<T> = androidx.compose.runtime.SnapshotMutationPolicy<T>
