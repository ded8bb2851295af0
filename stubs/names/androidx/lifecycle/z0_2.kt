// androidx.lifecycle.ViewModelStore; a() = clear()
package androidx.lifecycle

typealias z0_2 = ViewModelStore

fun ViewModelStore.a() = clear()
