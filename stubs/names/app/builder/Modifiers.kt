// Join: app.builder.Modifiers hands on to kotlin-reflect's predefinedEnhancementInfo qualifiers (NOT_PLATFORM, NOT_NULLABLE, NULLABLE; private there, built alike).
package app.builder

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

object Modifiers {
    /** NOT_PLATFORM */
    @JvmField val standard = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false, false)
    /** NOT_NULLABLE */
    @JvmField val additional = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, true, false, false)
    /** NULLABLE */
    @JvmField val forReturn = JavaTypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false, false)
}
