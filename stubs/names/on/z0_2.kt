// kotlinx.coroutines.ExecutorCoroutineDispatcher (the Executor-backed implementation is internal)
package on

import kotlinx.coroutines.asCoroutineDispatcher

typealias z0_2 = kotlinx.coroutines.ExecutorCoroutineDispatcher

/** The dispatcher that runs on [executor] (Executor.asCoroutineDispatcher). */
fun z0_2(executor: java.util.concurrent.Executor): kotlinx.coroutines.CoroutineDispatcher = executor.asCoroutineDispatcher()
