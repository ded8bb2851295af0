// kotlinx.coroutines.CoroutineScope
package app.coroutines

typealias TaskScope = kotlinx.coroutines.CoroutineScope
