/*
 * Builds one of three home sections by handing a HomeSectionRow, plus fixed padding and spacing,
 * to com.google.android.gms.internal.cast.o_2.e. Each kind maps to a different row kind: 0 uses
 * row kind 1 (up to ten tertiaryItems, spacing 12), 1 uses row kind 2 (up to eight items, spacing
 * 10), and any other value uses row kind 0 (up to eight secondaryItems, spacing 10). The row
 * object is held across calls through composer.R and composer.n0.
 */
package app.home

import g1.R
import g1.U
import g1.X
import g1.g
import g1.h
import g1.i
import g1.n0
import yj.a

class HomeActionItem(
    val uiState: HomeUiState,
    val compact: Boolean,
    val onItemClick: ok.k,
    val kind: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(view: Any?, p1: Any?, index: Any?): Any? {
        val composer = p1 as g1.s_2
        val changed = index as Int
        when (kind) {
            0 -> {
                // Content runs only when composer.U returns true. Flags of exactly 16 make its
                // second argument false, and then composer.X is called instead.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val padding = c0.c_2.e(16.0f, 0.0f, 2)
                    val spacing = c0.i_2.h(12.0f)
                    val state = uiState
                    // Because or, unlike ||, does not short-circuit, composer.i, composer.h and
                    // composer.g are all called every time. A change in uiState, compact or
                    // onItemClick rebuilds the row.
                    val changedState = composer.i(state)
                    val compact = this.compact
                    val changedCompact = changedState or composer.h(compact)
                    val onItemClick = this.onItemClick
                    val invalid = changedCompact or composer.g(onItemClick)
                    var rowContent = composer.R()
                    if (invalid || rowContent === g1.n_2.a) {
                        // Row kind 1 is the one that reads tertiaryItems in HomeSectionRow.
                        rowContent = HomeSectionRow(state, compact, onItemClick, 1)
                        composer.n0(rowContent)
                    }
                    // Apart from the row content and the composer, only padding and spacing carry
                    // values; the other arguments get null or false.
                    com.google.android.gms.internal.cast.o_2.e(
                        null, null, padding, spacing, null, null, false, null, rowContent as ok.k,
                        composer, 24960, 491
                    )
                } else {
                    composer.X()
                }
            }
            1 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val padding = c0.c_2.e(16.0f, 0.0f, 2)
                    val spacing = c0.i_2.h(10.0f)
                    val state = uiState
                    val changedState = composer.i(state)
                    val compact = this.compact
                    val changedCompact = changedState or composer.h(compact)
                    val onItemClick = this.onItemClick
                    val invalid = changedCompact or composer.g(onItemClick)
                    var rowContent = composer.R()
                    if (invalid || rowContent === g1.n_2.a) {
                        // Row kind 2 has no branch of its own in HomeSectionRow, so it takes the
                        // else case, which reads items.
                        rowContent = HomeSectionRow(state, compact, onItemClick, 2)
                        composer.n0(rowContent)
                    }
                    com.google.android.gms.internal.cast.o_2.e(
                        null, null, padding, spacing, null, null, false, null, rowContent as ok.k,
                        composer, 24960, 491
                    )
                } else {
                    composer.X()
                }
            }
            else -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val padding = c0.c_2.e(16.0f, 0.0f, 2)
                    val spacing = c0.i_2.h(10.0f)
                    val state = uiState
                    val changedState = composer.i(state)
                    val compact = this.compact
                    val changedCompact = changedState or composer.h(compact)
                    val onItemClick = this.onItemClick
                    val invalid = changedCompact or composer.g(onItemClick)
                    var rowContent = composer.R()
                    if (invalid || rowContent === g1.n_2.a) {
                        // Row kind 0 reads secondaryItems, capped at eight.
                        rowContent = HomeSectionRow(state, compact, onItemClick, 0)
                        composer.n0(rowContent)
                    }
                    com.google.android.gms.internal.cast.o_2.e(
                        null, null, padding, spacing, null, null, false, null, rowContent as ok.k,
                        composer, 24960, 491
                    )
                } else {
                    composer.X()
                }
            }
        }
        return yj.b0_2.a
    }
}
