// Join: g0.k1_2 hands on to androidx.compose.foundation.lazy.layout.NestedPrefetchScope (experimental: the pom opts in).
package g0

typealias k1_2 = androidx.compose.foundation.lazy.layout.NestedPrefetchScope
