package app.executors

import md.a_2
import md.b_2
import md.c_2
import md.d_2
import nd.e_2
import nd.q_2
import nd.k
import on.z0_2
import java.util.concurrent.Executor

internal class ExecutorFactory(private val kind: Int) : e_2 {

    companion object {
        val qualifierA: ExecutorFactory = ExecutorFactory(0)
        val qualifierB: ExecutorFactory = ExecutorFactory(1)
        val qualifierC: ExecutorFactory = ExecutorFactory(2)
        val qualifierD: ExecutorFactory = ExecutorFactory(3)
    }

    /**
     * Kind 1 looks up c_2 and kind 2 looks up b_2. Any kind other than 0, 1 or 2 falls through to
     * the d_2 lookup rather than failing.
     */
    override fun f(resolver: com.google.firebase.components.ComponentContainer): Any = when (kind) {
        0 -> z0_2(resolver.k(q_2(a_2::class.java, Executor::class.java)) as Executor)
        1 -> z0_2(resolver.k(q_2(c_2::class.java, Executor::class.java)) as Executor)
        2 -> z0_2(resolver.k(q_2(b_2::class.java, Executor::class.java)) as Executor)
        else -> z0_2(resolver.k(q_2(d_2::class.java, Executor::class.java)) as Executor)
    }
}
