// kotlinx.coroutines.Job.Key (s = the key object; CastLoader's SafeCollector context check compares element keys with it and casts the element to Job)
package on

typealias y_2 = kotlinx.coroutines.Job.Key

val kotlinx.coroutines.Job.Key.s: kotlinx.coroutines.Job.Key get() = kotlinx.coroutines.Job.Key
