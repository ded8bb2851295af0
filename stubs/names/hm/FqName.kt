// Hands on to kotlin.reflect.jvm.internal.impl.name.FqName (kotlin-reflect).
package hm

typealias FqName = kotlin.reflect.jvm.internal.impl.name.FqName
