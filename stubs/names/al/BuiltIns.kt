// Hands on to kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns (kotlin-reflect).
package al

typealias BuiltIns = kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
