// kotlinx.coroutines.ExecutorCoroutineDispatcher (the Executor-backed implementation is internal)
package on

typealias z0_2 = kotlinx.coroutines.ExecutorCoroutineDispatcher
