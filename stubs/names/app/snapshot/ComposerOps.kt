// app.snapshot.ComposerOps -> the androidx.compose.runtime statics that R8 merged into g1.t_2 (Updater, RecomposeScopeImplKt, SnapshotStateKt, EffectsKt, CompositionLocalKt), under their readable aliases.
package app.snapshot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.CoroutineScope

object ComposerOps {
    // Updater.set(value, block)
    @JvmStatic fun set(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    /**
     * This update is the same call as set above, not Compose's Updater.update, which stores the
     * value and applies the block only during recomposition when the value has changed.
     */
    @JvmStatic fun update(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    @JvmStatic fun setValue(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    @JvmStatic fun setNodeProperty(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)
    @JvmStatic fun updateNode(c: Composer, value: Any?, block: Function2<*, *, *>) = g1.t_2.H(c, value, block)

    // Updater.init(compositeKeyHash, SetCompositeKeyHash)
    @JvmStatic fun setInt(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun setHash(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun setKeyHash(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun setCompoundKeyHash(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun setCompositeKey(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun setIfChanged(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun updateHash(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun updateInt(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun updateKey(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)
    @JvmStatic fun initNode(c: Composer, value: Any?, block: Function2<*, *, *>) = init(c, value, block)

    @Suppress("UNCHECKED_CAST")
    private fun init(c: Composer, value: Any?, block: Function2<*, *, *>) =
        androidx.compose.runtime.Updater<Any?>(c).init(value, block as Any?.(Any?) -> Unit)

    // Updater.reconcile(block)
    @JvmStatic fun apply(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun applyFlag(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun applyHook(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun applyKeyHash(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun applyNodeFlag(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun applyUpdate(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun reconcile(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun runHook(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun setBlock(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun setFlag(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun setUpdate(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun updateDefault(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)
    @JvmStatic fun update(c: Composer, block: Function1<*, *>) = g1.t_2.D(c, block)

    // RecomposeScopeImplKt.updateChangedFlags
    @JvmStatic fun updateChangedFlags(flags: Int): Int = g1.t_2.L(flags)
    @JvmStatic fun changedFlags(flags: Int): Int = g1.t_2.L(flags)
    @JvmStatic fun changedBits(flags: Int): Int = g1.t_2.L(flags)
    @JvmStatic fun computeKey(flags: Int): Int = g1.t_2.L(flags)

    // SnapshotStateKt.mutableStateOf
    @JvmStatic fun <T> stateOf(value: T): MutableState<T> = g1.t_2.A(value)
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = g1.t_2.A(value)

    @JvmStatic fun <T> createLocal(defaultFactory: Function0<T>): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)
    @JvmStatic fun createScope(c: Composer): CoroutineScope = g1.t_2.q(c)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, c: Composer) = g1.t_2.h(key1, key2, block, c)
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<*, *>, c: Composer) = g1.t_2.d(key, effect, c)

    // CompositionLocalProvider(value(s), content)
    @JvmStatic fun wrapSlot(value: ProvidedValue<*>, content: Function2<*, *, *>, c: Composer, changed: Int) = g1.t_2.a(value, content, c, changed)
    @JvmStatic fun wrapSlots(values: Array<ProvidedValue<*>>, content: Function2<*, *, *>, c: Composer, changed: Int) {
        java.lang.invoke.MethodHandles.publicLookup().unreflect(
            Class.forName("androidx.compose.runtime.CompositionLocalKt").getMethod("CompositionLocalProvider",
                arrayOfNulls<ProvidedValue<*>>(0).javaClass, Function2::class.java, Composer::class.java, Int::class.javaPrimitiveType),
        ).invokeWithArguments(values, content, c, changed)
    }
}
