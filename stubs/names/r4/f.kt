// Hands on to androidx.datastore.core.DataStore (data = its data flow).
package r4

typealias f<T> = androidx.datastore.core.DataStore<T>
