// kotlinx.coroutines.CoroutineScope
package app.launch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
