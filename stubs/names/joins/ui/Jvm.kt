// Helper of the UI joins: calls a library @Composable (or mangled member) through its compiled JVM method.
package joins.ui

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * The compose compiler plugin hides the Composer parameter of a @Composable from Kotlin callers, and
 * Kotlin cannot name mangled JVM methods (`Text--4IGK_g`). The joins hand the caller's arguments,
 * changed and default masks unchanged to the compiled method found here.
 */
object Jvm {
    private val methods = ConcurrentHashMap<String, Method>()

    /** The public method [name] of [owner] whose parameter types are [types]. */
    @JvmStatic
    fun method(owner: Class<*>, name: String, vararg types: Class<*>): Method =
        methods.getOrPut(owner.name + '#' + name + types.joinToString(",", "(", ")") { it.name }) {
            owner.getMethod(name, *types)
        }

    /** Calls [m] on [target] (null for a static method), rethrowing what the method throws. */
    @JvmStatic
    fun call(m: Method, target: Any?, vararg args: Any?): Any? =
        try {
            m.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

    @JvmStatic
    fun cls(name: String): Class<*> = Class.forName(name)

    /** The packed long of a value-class argument that may arrive boxed (TextUnit, Color ...) or already packed. */
    @JvmStatic
    fun packed(value: Any?): Long = when (value) {
        null -> 0L
        is Long -> value
        is Number -> value.toLong()
        else -> value.javaClass.getMethod("unbox-impl").invoke(value) as Long
    }
}
