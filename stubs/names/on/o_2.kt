// kotlinx.coroutines.ChildHandle, seen as its public super-interface DisposableHandle (ChildHandle itself is deprecated at error level as internal API); parent hands on to ChildHandle.parent
@file:Suppress("DEPRECATION_ERROR")
package on

typealias o_2 = kotlinx.coroutines.DisposableHandle

val kotlinx.coroutines.DisposableHandle.parent: kotlinx.coroutines.Job? get() = (this as kotlinx.coroutines.ChildHandle).parent
