// kotlinx.coroutines.Job (cancel(CancellationException) renamed h)
package on

typealias f1_2 = kotlinx.coroutines.Job

fun kotlinx.coroutines.Job.h(cause: java.util.concurrent.CancellationException?) = cancel(cause)
