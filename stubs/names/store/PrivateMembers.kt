// store.callPrivate / callPrivateSuspend hand on to a library's own private members through the static accessors Kotlin compiled for them (access$...).
package store

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Calls the static accessor [name] of [owner] (the library's `access$` method) with [args]. */
fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
    owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }.invoke(null, *args)

/** As [callPrivate] for a suspend member: the continuation goes last. */
suspend fun callPrivateSuspend(owner: Class<*>, name: String, vararg args: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { cont ->
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size + 1 }.invoke(null, *args, cont)
    }
