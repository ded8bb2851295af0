// Hands on to kotlin.reflect.jvm.internal.impl.types.KotlinType (kotlin-reflect).
package ym

typealias Container = kotlin.reflect.jvm.internal.impl.types.KotlinType
