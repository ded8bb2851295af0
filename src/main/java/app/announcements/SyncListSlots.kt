/*
 * Supplies two composable slot bodies for the announcements screen, picked by kind. Kind 0 calls
 * s5_2.h with content from ComposeSlotRenderer(uiState, 3) and a callback bound to the view
 * model's loadMore. Any other kind calls s5_2.f with a callback bound to openComposer, but only
 * while the state read from uiState has isStaff set. Both cases keep their callback in the
 * composer's remembered slot and rebuild it only when the view model changed or the slot still
 * holds g1.n_2.a.
 */
package app.announcements

import app.ui.layout.g2_2
import app.ui.layout.j2_2
import app.compose.s5_2
import app.ui.callbacks.CallbackDispatcher
import app.animelist.ComposeSlotRenderer
import app.snapshot.s_2
import app.snapshot.z0_2
import yj.b0_2
import g1.R
import g1.U
import g1.X
import g1.d0
import g1.i
import g1.n0
import g1.q
import g1.getValue
import yj.a

/** Slot content for the announcements screen; [kind] selects the case. */
class SyncListSlots(
    val viewModel: AnnouncementsViewModel,
    val uiState: z0_2<Any?>,
    val kind: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as e0.b_2
                val composer = p2 as s_2
                val intValue = p3 as Int
                // When composer.U returns false the body is skipped and composer.X is called
                // instead.
                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    val vm = viewModel
                    val changed = composer.i(vm)
                    var onLoadMore = composer.R()
                    if (changed || onLoadMore === g1.n_2.a) {
                        // The dispatcher is bound to this view model's loadMore(), so a new view
                        // model gets a new callback.
                        onLoadMore = CallbackDispatcher(0, vm, AnnouncementsViewModel::class.java, "loadMore", "loadMore()V", 0, 2)
                        composer.n0(onLoadMore)
                    }
                    s5_2.h(onLoadMore as ok.a_2, j2_2.g(u1.o_2.b, 1.0F), false, null, null, null, null,
                        o1.j_2.c(-409417803, ComposeSlotRenderer(uiState, 3), composer), composer, 805306416, 508)
                } else {
                    composer.X()
                }
                return b0_2.a
            }
            else -> {
                val bar = p1 as g2_2
                val composer = p2 as s_2
                val intValue = p3 as Int
                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    // For non-staff state the branch is empty, but both branches call d0 with
                    // their own key and close with q(false), so the calls stay paired whichever
                    // branch runs.
                    if ((uiState.getValue() as AnnouncementsUiState).isStaff) {
                        composer.d0(-2033391571)
                        val vm = viewModel
                        val changed = composer.i(vm)
                        var onOpen = composer.R()
                        if (changed || onOpen === g1.n_2.a) {
                            val callback = CallbackDispatcher(0, vm, AnnouncementsViewModel::class.java, "openComposer", "openComposer()V", 0, 1)
                            composer.n0(callback)
                            onOpen = callback
                        }
                        s5_2.f(onOpen as ok.a_2, null, false, null, PackRequest.icon, composer, 196608, 30)
                        composer.q(false)
                    } else {
                        composer.d0(-2033161892)
                        composer.q(false)
                    }
                } else {
                    composer.X()
                }
                return b0_2.a
            }
        }
    }
}
