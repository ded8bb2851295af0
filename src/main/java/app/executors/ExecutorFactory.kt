/*
 * Provides executor factories for a Firebase component container. Four shared instances each carry
 * a fixed kind, and f uses that kind to choose which qualified Executor (Background, Lightweight,
 * Blocking or UiThread) to look up through resolver.k. The Executor found is then passed into
 * z0_2. Nothing in the class changes after it is built, so one instance can serve any number of
 * lookups.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import nd.e_2
import com.google.firebase.components.Qualified
import nd.k
import on.z0_2
import java.util.concurrent.Executor

internal class ExecutorFactory(private val kind: Int) : e_2 {

    companion object {
        /**
         * Kind 0 resolves Background. qualifierB, C and D use kinds 1, 2 and 3, and kind 3 reaches
         * UiThread only through the else branch.
         */
        val qualifierA: ExecutorFactory = ExecutorFactory(0)
        val qualifierB: ExecutorFactory = ExecutorFactory(1)
        val qualifierC: ExecutorFactory = ExecutorFactory(2)
        val qualifierD: ExecutorFactory = ExecutorFactory(3)
    }

    /**
     * Kind 1 looks up Lightweight and kind 2 looks up Blocking. Any kind other than 0, 1 or 2 falls through to
     * the UiThread lookup rather than failing.
     */
    override fun f(resolver: com.google.firebase.components.ComponentContainer): Any = when (kind) {
        // The `as Executor` cast throws ClassCastException if the component found is not an
        // Executor.
        0 -> z0_2(resolver.k(Qualified(Background::class.java, Executor::class.java)) as Executor)
        1 -> z0_2(resolver.k(Qualified(Lightweight::class.java, Executor::class.java)) as Executor)
        2 -> z0_2(resolver.k(Qualified(Blocking::class.java, Executor::class.java)) as Executor)
        else -> z0_2(resolver.k(Qualified(UiThread::class.java, Executor::class.java)) as Executor)
    }
}
