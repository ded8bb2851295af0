// g1.t_2 -> R8-merged static holder of androidx.compose.runtime: Updater, RecomposeScopeImplKt, SnapshotStateKt, EffectsKt, CompositionLocalKt.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package g1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.CoroutineScope
import java.lang.invoke.MethodHandles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
object t_2 {
    private val effects = Class.forName("androidx.compose.runtime.EffectsKt")
    private val snapshotState = Class.forName("androidx.compose.runtime.SnapshotStateKt")
    private val locals = Class.forName("androidx.compose.runtime.CompositionLocalKt")
    private val any = Any::class.java
    private val composer = Composer::class.java
    private val int = Int::class.javaPrimitiveType

    // The composables below are called by their compiled form (…, Composer, changed), as R8 left them.
    // (a method handle passes the composable's own exceptions on unwrapped)
    private fun call(owner: Class<*>, name: String, vararg args: Pair<Class<*>?, Any?>): Any? =
        MethodHandles.publicLookup().unreflect(owner.getMethod(name, *args.map { it.first }.toTypedArray()))
            .invokeWithArguments(args.map { it.second })

    /** Updater.set */
    @JvmStatic fun H(c: Composer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(c).set(value, block as Any?.(Any?) -> Unit)

    /** Updater.init of the boxed composite key hash. */
    @JvmStatic fun y(c: Composer, value: Int, block: Function2<*, *, *>) =
        Updater<Any?>(c).init(Integer.valueOf(value), block as Any?.(Any?) -> Unit)

    /** Updater.init of a boxed composite key hash held as Int?. */
    @JvmStatic fun y(c: Composer, value: Int?, block: Function2<*, *, *>) =
        Updater<Any?>(c).init(value, block as Any?.(Any?) -> Unit)

    /** Updater.reconcile */
    @JvmStatic fun D(c: Composer, block: Function1<*, *>) =
        Updater<Any?>(c).reconcile(block as Any?.() -> Unit)

    @JvmStatic fun L(flags: Int): Int = updateChangedFlags(flags)

    /** mutableStateOf(value) with the structural equality policy. */
    @JvmStatic fun <T> A(value: T): MutableState<T> = mutableStateOf(value)

    /** derivedStateOf(calculation); the calculation is any Function0, as R8 passed it. */
    @JvmStatic fun <T> t(calculation: Any): State<T> = derivedStateOf(calculation as () -> T)

    /** CompositionLocalMap.get */
    @JvmStatic fun <T> C(map: CompositionLocalMap, local: CompositionLocal<T>): T = map.get(local)

    /** LaunchedEffect(key1, block) */
    @JvmStatic fun f(c: Composer, key: Any?, block: Function2<*, *, *>) {
        // Passes 0 as the changed mask, where a compiled call to LaunchedEffect would pass the
        // caller's flags.
        call(effects, "LaunchedEffect", any to key, Function2::class.java to block, composer to c, int to 0)
    }

    /** LaunchedEffect(key1, key2, block) */
    @JvmStatic fun h(key1: Any?, key2: Any?, block: Function2<*, *, *>, c: Composer) {
        call(effects, "LaunchedEffect", any to key1, any to key2, Function2::class.java to block, composer to c, int to 0)
    }

    /** LaunchedEffect(key1, key2, key3, block) */
    @JvmStatic fun g(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, c: Composer) {
        call(effects, "LaunchedEffect", any to key1, any to key2, any to key3, Function2::class.java to block, composer to c, int to 0)
    }

    /** LaunchedEffect(vararg keys, block) */
    @JvmStatic fun i(keys: Array<*>, block: Function2<*, *, *>, c: Composer) {
        call(effects, "LaunchedEffect", arrayOfNulls<Any>(0).javaClass to keys, Function2::class.java to block, composer to c, int to 0)
    }

    /** DisposableEffect(key1, effect) */
    @JvmStatic fun d(key: Any?, effect: Function1<*, *>, c: Composer) {
        // The changed mask is fixed at 0 here too, not taken from the caller as in a compiled
        // DisposableEffect call.
        call(effects, "DisposableEffect", any to key, Function1::class.java to effect, composer to c, int to 0)
    }

    /** rememberCoroutineScope's createCompositionCoroutineScope(EmptyCoroutineContext, composer) */
    @JvmStatic fun q(c: Composer): CoroutineScope =
        call(effects, "createCompositionCoroutineScope", CoroutineContext::class.java to EmptyCoroutineContext, composer to c) as CoroutineScope

    /** StateFlow.collectAsState() */
    @JvmStatic fun <T> o(flow: StateFlow<T>, c: Composer): State<T> =
        call(snapshotState, "collectAsState", StateFlow::class.java to flow, CoroutineContext::class.java to null,
            composer to c, int to 0, int to 1) as State<T>

    /** Flow.collectAsState(initial, context) with its changed and default masks. */
    @JvmStatic fun <T> n(flow: Flow<T>, initial: T, context: CoroutineContext?, c: Composer, changed: Int, defaults: Int): State<T> =
        call(snapshotState, "collectAsState", Flow::class.java to flow, any to initial, CoroutineContext::class.java to context,
            composer to c, int to changed, int to defaults) as State<T>

    /** rememberUpdatedState(value) */
    @JvmStatic fun <T> F(value: T, c: Composer): State<T> =
        call(snapshotState, "rememberUpdatedState", any to value, composer to c, int to 0) as State<T>

    /** CompositionLocalProvider(value, content) */
    @JvmStatic fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, c: Composer, changed: Int) {
        call(locals, "CompositionLocalProvider", ProvidedValue::class.java to value, Function2::class.java to content, composer to c, int to changed)
    }
}
