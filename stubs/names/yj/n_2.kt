// Join: yj.n_2 hands on to kotlin.Result.Failure (the failure value a Result holds).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package yj

typealias n_2 = kotlin.Result.Failure
