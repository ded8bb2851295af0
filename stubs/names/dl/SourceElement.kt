// Hands on to kotlin.reflect.jvm.internal.impl.descriptors.SourceElement (kotlin-reflect).
package dl

typealias SourceElement = kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
