/*
 * A two-argument composable lambda with two bodies chosen by type. Type 0 reads a value from the
 * composition local c1.b9_2.a, wraps PaddedContentLambda in a composable built by o1.j_2.c, and
 * passes it with color to d1.m_2.b. Any other type calls d1.y0.b directly, with arg1 cast to
 * f3.o0_2 and arg2 as content.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import kotlin.jvm.internal.Lambda
import c1.m

class WrappedContentLambda(
    val color: Long,
    val arg1: Any?,
    val arg2: Function<*>,
    val type: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int) {
        when (type) {
            0 -> {
                // A value of 2 in the low two bits means nothing changed and bit 1 is clear, so a
                // skipping composer jumps to the group end.
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val style = (p1.consume(c1.b9_2.a) as c1.a9_2).m
                    val content = o1.j_2.c(
                        1327513942,
                        PaddedContentLambda(1, arg1 as c0.x1_2, arg2 as Function3<*, *, *>),
                        p1
                    )
                    // Here d1.m_2.b receives the wrapped lambda, not arg2 itself, since arg2 is
                    // already inside PaddedContentLambda.
                    d1.m_2.b(color, style, content, p1, 384)
                }
            }
            else -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // This branch makes the same skip check, then passes arg1 and arg2 straight
                    // through.
                    d1.y0.b(color, arg1 as f3.o0_2, arg2 as Function2<*, *, *>, p1, 0)
                }
            }
        }
    }
}
