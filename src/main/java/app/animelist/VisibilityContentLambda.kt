/*
 * Forwards a composable call to content, with kind choosing the arguments. Kind 0 builds a
 * modifier and passes it with 54, kind 1 passes only the composer with 6, and any other kind
 * passes the composer with 0.
 */
package app.animelist

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import g1.U
import g1.X

/**
 * Composable body that forwards to [content]; the way it is called depends on [kind].
 */
class VisibilityContentLambda(content: ComposableLambda, kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val content: ComposableLambda = content

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = c0.c_2.E(c0.j2_2.g(Modifier, 1.0f), 0.0f, 0.0f, 0.0f, 8f, 7)
                    this.content.invoke(modifier, composer, 54)
                } else {
                    composer.X()
                }
            }

            1 -> {
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    this.content.invoke(composer, 6)
                } else {
                    composer.X()
                }
            }

            else -> {
                val composer = p2 as g1.s_2
                // This branch ignores p3 and calls content without the U check that guards the
                // other two kinds.
                this.content.invoke(composer, 0)
            }
        }

        return Unit
    }
}
