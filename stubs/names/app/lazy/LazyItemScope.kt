// Join: app.lazy.LazyItemScope hands on to androidx.compose.foundation.lazy.LazyItemScope.
package app.lazy

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
