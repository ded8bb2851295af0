// Hands on to kotlin.jvm.functions.Function1 over kotlin-reflect's FqName: a test on annotation names.
package ym

typealias FqNameFilter = (kotlin.reflect.jvm.internal.impl.name.FqName) -> Boolean
