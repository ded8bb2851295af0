// runtime.RuntimeHelpers -> androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags
package runtime

object RuntimeHelpers {
    @JvmStatic fun updateFlags(flags: Int): Int = g1.t_2.L(flags)
}
