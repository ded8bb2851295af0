// kotlinx.coroutines.CoroutineScope
package app.suspend

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
