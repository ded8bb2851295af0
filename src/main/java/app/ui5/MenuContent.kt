/*
 * Supplies three blocks of UI content from one class, chosen by mode. Mode 0 draws a column
 * holding a full-width row of buttons and a text field bound to textState. The buttons are 12 eps,
 * 24 eps, select all and clear. Mode 1 draws one item per value and label pair and marks the pair
 * whose value equals selection. Any other mode draws one item per string option. Each click
 * handler is read back through composer.R() and replaced only when the input checks return true or
 * the slot is identical to g1.n_2.a. The type selection must hold depends on mode: a Set in mode 0
 * and a String in the others.
 */
package app.ui5

import app.actions.ClearSelectionAction
import app.actions.SelectAllAction
import app.comments.OptionSelectAction
import app.labels.LabelContent
import app.menus.SelectableLabel
import app.picker.SelectFirstAction
import app.theme.AppColors
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.e
import g1.g
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0

class MenuContent(
    val items: List<*>,
    val selection: g1.z0_2<Any?>,
    val textState: g1.z0_2<Any?>,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The argument order differs from the primary constructor, and mode is fixed at 0.
     */
    constructor(selection: g1.z0_2<Any?>, items: List<*>, textState: g1.z0_2<Any?>) : this(items, selection, textState, 0)

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // This marker is compared by identity with the value from composer.R(), and a match means
        // a new action is built and passed to n0.
        val empty = g1.n_2.a
        when (mode) {
            0 -> {
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                // Content is drawn only when U returns true for bit 0 of changed and for whether
                // changed masked with 0x11 differs from 16. For example, changed = 16 gives false
                // for the second argument and changed = 17 gives true. Otherwise X is called.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Column holding the quick-select buttons and the text field
                    val columnPolicy = c0.y_2.a(c0.i_2.h(12), u1.c_2.D, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val modifier = u1.o_2.b
                    val columnModifier = u1.a_2.c(composer, modifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    // S chooses between l(nodeFactory) and q0() before the policy, locals, key
                    // hash and modifier are passed to the same update objects that the row reuses
                    // below.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val policyUpdate = u2.g_2.f_2
                    g1.t_2.H(composer, columnPolicy, policyUpdate)
                    val localsUpdate = u2.g_2.e
                    g1.t_2.H(composer, columnLocals, localsUpdate)
                    val keyHashUpdate = u2.g_2.g
                    g1.t_2.y(composer, columnKeyHash, keyHashUpdate)
                    val keyHashApply = u2.g_2.h
                    g1.t_2.D(composer, keyHashApply)
                    val modifierUpdate = u2.g_2.d
                    g1.t_2.H(composer, columnModifier, modifierUpdate)

                    // Row of buttons filling the full width
                    val rowSpacing = c0.i_2.h(8)
                    val rowModifier = c0.j2_2.g(modifier, 1.0f)
                    val rowPolicy = c0.d2_2.a(rowSpacing, u1.c_2.A, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, rowPolicy, policyUpdate)
                    g1.t_2.H(composer, rowLocals, localsUpdate)
                    // The row makes the key hash update and apply steps in one v1.n_2.o call,
                    // where the column uses separate t_2.y and t_2.D calls.
                    v1.n_2.o(rowKeyHash, composer, keyHashUpdate, composer, keyHashApply)
                    g1.t_2.H(composer, rowMaterialized, modifierUpdate)

                    // Each preset gives a button whose action receives items, the preset count and
                    // selection, and every button in the row is enabled only while items is
                    // non-empty.
                    val presets = listOf(Pair("12 eps", 12), Pair("24 eps", 24))
                    // The d0 call with a fixed key and the q(false) call after the loop bracket
                    // all preset buttons.
                    composer.d0(-693994067)
                    for ((label, count) in presets) {
                        // Kotlin's infix or on Booleans does not short-circuit, so all three
                        // checks run on every pass even when an earlier one is true.
                        val invalid = composer.g(selection) or composer.i(items) or composer.e(count)
                        var onClick = composer.R()
                        if (invalid || onClick === empty) {
                            onClick = SelectFirstAction(items, count, selection, 1)
                            composer.n0(onClick)
                        }
                        c1.m1_2.a(
                            onClick as () -> Unit, o1.j_2.c(762570178, LabelContent(label, 7), composer), null,
                            items.isNotEmpty(), null, null, null, null, composer, 48
                        )
                    }
                    composer.q(false)

                    // The select-all action is rebuilt when the selection or items check returns
                    // true.
                    val selectAllInvalid = composer.g(selection) or composer.i(items)
                    var selectAll = composer.R()
                    if (selectAllInvalid || selectAll === empty) {
                        selectAll = SelectAllAction(items, selection, 2)
                        composer.n0(selectAll)
                    }
                    c1.m1_2.a(
                        selectAll as () -> Unit, AnimeInfoComponents.selectAllLabel, null, items.isNotEmpty(), null,
                        null, null, null, composer, 48
                    )

                    val selectionChanged = composer.g(selection)
                    var clear = composer.R()
                    // Clear depends only on selection. It is enabled while the selection Set is
                    // non-empty, and the cast fails if selection holds anything other than a Set.
                    if (selectionChanged || clear === empty) {
                        clear = ClearSelectionAction(selection, 21)
                        composer.n0(clear)
                    }
                    c1.m1_2.a(
                        clear as () -> Unit, AnimeInfoComponents.clearLabel, null,
                        (selection.value as Set<*>).isNotEmpty(), null, null, null, null, composer, 48
                    )
                    composer.q(true)

                    // The text can be null because the state value is cast to String?.
                    val current = textState.value as String?
                    val fieldModifier = c0.j2_2.g(modifier, 1.0f)
                    // Only the text, container and accent slots get app colors, and the rest are
                    // passed as 0L.
                    val colors = c1.w4_2.c(
                        AppColors.textColor(), AppColors.textColor(), 0L, 0L, 0L, 0L, AppColors.containerColor(),
                        AppColors.containerColor(), 0L, AppColors.textColor(), AppColors.accentColor(), 0L, 0L, 0L,
                        0L, composer, 2122311676, 4095
                    )
                    var onValueChange = composer.R()
                    // Unlike the other actions, this one has no input checks and is rebuilt only
                    // when the slot holds the empty marker.
                    if (onValueChange === empty) {
                        onValueChange = TextUpdateAction(textState, 3)
                        composer.n0(onValueChange)
                    }
                    c1.d5_2.a(
                        current, onValueChange as (String) -> Unit, fieldModifier, false, false, null, null,
                        AnimeInfoComponents.rangeLabel, null, null, null, false, null, null, null, true, 0, 0, null,
                        colors, composer, 12583344, 12582912, 0, 4063096
                    )
                    composer.q(true)
                } else {
                    composer.X()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // The first item of each pair is the stored value and the second is the shown
                    // label. For example, with selection "best", the pair ("best", "Best") is
                    // drawn as selected.
                    for ((value, label) in items as List<Pair<String, String>>) {
                        val selected = selection.value as String? == value
                        val content = o1.j_2.c(613100181, SelectableLabel(label, selected, 3), composer)
                        val valueChanged = composer.g(value)
                        var onClick = composer.R()
                        // Only the value check can rebuild the action, so selection and textState
                        // are not checked here.
                        if (valueChanged || onClick === empty) {
                            // This branch passes flag 0 to OptionSelectAction, and the
                            // string-option branch passes 1.
                            onClick = OptionSelectAction(value, selection, textState, 0)
                            composer.n0(onClick)
                        }
                        c1.s_2.b(content, onClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                } else {
                    composer.X()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // items must be a list of strings in this mode, and each string is both the
                    // shown option and the value selected.
                    val options = items as List<String>
                    for (option in options) {
                        val content = o1.j_2.c(-1907082797, OptionLabel(option, selection, 2), composer)
                        // Unlike mode 1, the action is rebuilt when either the selection check or
                        // the option check returns true.
                        val invalid = composer.g(selection) or composer.g(option)
                        var onClick = composer.R()
                        if (invalid || onClick === empty) {
                            onClick = OptionSelectAction(option, selection, textState, 1)
                            composer.n0(onClick)
                        }
                        c1.s_2.b(content, onClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                } else {
                    composer.X()
                }
                return Unit
            }
        }
    }
}
