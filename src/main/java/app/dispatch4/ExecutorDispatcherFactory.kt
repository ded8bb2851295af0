/*
 * Maps each of four integer kinds to an executor qualifier, looks up that Executor in the
 * component container and wraps it with z0_2. The companion holds one shared instance per kind.
 */
package app.dispatch4

import java.util.concurrent.Executor
import com.google.firebase.components.Qualified
import nd.k
import on.z0_2
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread

/**
 * Builds a coroutine dispatcher around the [Executor] registered under one of the
 * four executor qualifiers; [kind] selects the qualifier.
 */
class ExecutorDispatcherFactory(@JvmField val kind: Int) : nd.e_2 {

    override fun f(scope: com.google.firebase.components.ComponentContainer): Any {
        // Any kind other than 0, 1 or 2, including KIND_UNCONFINED, resolves the UiThread qualifier.
        val executor = when (kind) {
            // Kind 0 resolves the Background qualifier, kind 1 Lightweight and kind 2 Blocking,
            // each keyed to the Executor type.
            KIND_IO -> scope.k(Qualified(Background::class.java, Executor::class.java)) as Executor
            KIND_DEFAULT -> scope.k(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
            KIND_MAIN -> scope.k(Qualified(Blocking::class.java, Executor::class.java)) as Executor
            else -> scope.k(Qualified(UiThread::class.java, Executor::class.java)) as Executor
        }
        // The cast above throws ClassCastException if scope.k returns anything that is not an
        // Executor.
        return z0_2(executor)
    }

    /**
     * Each instance holds only its kind and no other state, so these four can be shared.
     */
    companion object {
        private const val KIND_IO = 0
        private const val KIND_DEFAULT = 1
        private const val KIND_MAIN = 2
        private const val KIND_UNCONFINED = 3

        @JvmField
        val ioDispatcher = ExecutorDispatcherFactory(KIND_IO)

        @JvmField
        val defaultDispatcher = ExecutorDispatcherFactory(KIND_DEFAULT)

        @JvmField
        val mainDispatcher = ExecutorDispatcherFactory(KIND_MAIN)

        @JvmField
        val unconfinedDispatcher = ExecutorDispatcherFactory(KIND_UNCONFINED)
    }
}
