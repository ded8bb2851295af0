// kotlinx.coroutines.CoroutineScope
package app.coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
