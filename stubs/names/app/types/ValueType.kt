// Join: app.types.ValueType hands on to kotlin-reflect's JvmPrimitiveType.
package app.types

typealias ValueType = kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
