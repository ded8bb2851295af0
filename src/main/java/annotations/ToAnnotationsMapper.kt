/*
 * Wraps one Annotations group as a sequence, so CompositeAnnotations can chain groups when
 * iterating.
 */
package annotations

import ok.Function12

import zj.CollectionsHelper

object ToAnnotationsMapper : kotlin.jvm.functions.Function1<Annotations, Any?> {
    override fun invoke(annotations: Annotations): Any? = CollectionsHelper.asSequence(annotations)
}
