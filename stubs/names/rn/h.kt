// kotlinx.coroutines.flow.Flow
package rn

typealias h<T> = kotlinx.coroutines.flow.Flow<T>
