// g1.i0_2 -> androidx.compose.runtime.DisposableEffectResult
package g1

typealias i0_2 = androidx.compose.runtime.DisposableEffectResult
