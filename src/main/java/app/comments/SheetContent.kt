/*
 * Builds sheet content in two passes of the same class: kind 0 places a box whose argument is a
 * nested SheetContent with identical fields and kind 1, and kind 1 sizes the list, builds a
 * dismiss action from model and onClose, and calls ServerSectionHolder.serverSection. Each pass
 * runs only when composer.U returns true, else composer.X() is called.
 */
package app.comments

import app.ui3.DisposableAction
import g1.R
import g1.U
import g1.X
import g1.g
import g1.i
import g1.n0
import c0.b
import r3.r

/** Content of a modal bottom sheet: a box whose width is 88% of the available width, capped at
 *  520dp, holding the list from {@code ServerSectionHolder.serverSection}. */
class SheetContent(
    val title: String,
    val index: Int,
    val model: z1.l_2,
    val onClose: () -> Unit,
    val kind: Int
) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Int) {
        when (kind) {
            0 -> {
                // p1 must be a c0.b0_2 for kind 0 and a c0.x_2 for kind 1; another type fails the
                // cast.
                val column = p1 as c0.b0_2
                val composer = p2 as g1.s_2
                val flags = p3
                if (composer.U(flags and 1, (flags and 17) != 16)) {
                    c0.c_2.a(
                        c0.c_2.E(c0.j2_2.g(u1.o_2.b, 1.0f), 0.0f, 0.0f, 0.0f, 28f, 7),
                        null,
                        o1.j_2.c(403412397, SheetContent(title, index, model, onClose, 1), composer),
                        composer,
                        3078,
                        6
                    )
                } else {
                    composer.X()
                }
            }
            else -> {
                val scope = p1 as c0.x_2
                val composer = p2 as g1.s_2
                var flags = p3
                if ((flags and 6) == 0) flags = flags or if (composer.g(scope)) 4 else 2
                if (composer.U(flags and 1, (flags and 19) != 18)) {
                    val width = scope.b()
                    val sheetWidth = r3.f(width * 0.88f)
                    val maxAllowed = r3.f(520f)
                    // The smaller width wins: 700 available gives 616, above the cap, so 520 is
                    // used; 400 gives 352, which is kept.
                    val capped = if (sheetWidth.compareTo(maxAllowed) > 0) maxAllowed else sheetWidth
                    val onDismissRequest = model
                    val changed = composer.i(onDismissRequest) or composer.g(onClose)
                    var rememberedOnDismissRequest = composer.R()
                    // Rebuilt only when the i or g check is true or R() returns g1.n_2.a, else
                    // R()'s value is reused.
                    if (changed || rememberedOnDismissRequest === g1.n_2.a) {
                        rememberedOnDismissRequest = DisposableAction(onDismissRequest, onClose, 9)
                        composer.n0(rememberedOnDismissRequest)
                    }
                    val structuralRemembered = rememberedOnDismissRequest as () -> Unit
                    val target = c0.j2_2.i(c0.j2_2.g(u1.o_2.b, 1.0f), capped.r)
                    ServerSectionHolder.serverSection(title, index, structuralRemembered, target, composer, 0)
                } else {
                    composer.X()
                }
            }
        }
    }
}
