// kotlinx.coroutines.CoroutineScope
package scopes

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
