// Join: app.builder.FunctionBuilder hands on to kotlin-reflect's SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")
package app.builder

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

typealias FunctionBuilder = SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder

/** parameter(type, vararg qualifiers) with the qualifiers handed as an array. */
fun FunctionBuilder.parameter(type: String, qualifiers: Array<Modifier>) = parameter(type, *qualifiers)

/** returns(type, vararg qualifiers) with the qualifiers handed as an array. */
fun FunctionBuilder.returns(type: String, qualifiers: Array<Modifier>) = returns(type, *qualifiers)

/** returns(primitive type). */
fun FunctionBuilder.returnsType(type: JvmPrimitiveType) = returns(type)
