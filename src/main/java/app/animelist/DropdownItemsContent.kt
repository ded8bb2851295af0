/*
 * Renders the body of a dropdown menu by building one menu item per entry, each with text and
 * trailing content lambdas, colors, padding and a click action, all passed to c1.s_2.b. In
 * single-select mode, a non-empty query that matches no option becomes an extra first entry, and
 * each entry's selected flag comes from the query and selectedValue. In multi-select mode the flag
 * comes from selectedValues. Both kind branches use the same layout; they differ in content keys
 * and in building either OptionClickAction, which also gets the query, or SelectionClickAction.
 */
package app.animelist

import androidx.compose.ui.Modifier
import app.selection.SelectionClickAction
import app.theme.ColorTokens
import g1.R
import g1.U
import g1.X
import g1.g
import g1.h
import g1.n0

/**
 * Dropdown menu body that renders one item per option.
 */
class DropdownItemsContent(
    multiSelect: Boolean,
    options: List<String>,
    query: String,
    selectedValues: List<*>,
    selectedValue: String?,
    onSelect: Function1<Any?, Any?>,
    menuState: g1.z0_2<Any?>,
    kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val multiSelect: Boolean = multiSelect

    @JvmField
    val options: List<String> = options

    @JvmField
    val query: String = query

    /**
     * Typed Any? and cast to List<*> only when multiSelect is true, so in single-select mode its
     * value is never read.
     */
    @JvmField
    val selectedValues: Any? = selectedValues

    @JvmField
    val selectedValue: String? = selectedValue

    @JvmField
    val onSelect: Function1<Any?, Any?> = onSelect

    /**
     * Not read here; it is passed into every click action the loop builds.
     */
    @JvmField
    val menuState: g1.z0_2<Any?> = menuState

    /**
     * p1 is unused; p2 is cast to the composer and p3 to the changed flags, so other argument
     * types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = g1.n_2.a
        when (this.kind) {
            0 -> {
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // The arguments are the low bit of changed and whether the 0x11 bits differ from
                // exactly 16; when U returns false no items are emitted and composer.X() runs
                // instead.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val multiSelect = this.multiSelect
                    val query = this.query
                    // A typed value that is not among the options is listed first.
                    val displayOptions =
                        if (!multiSelect && !options.contains(query) && query.length > 0) listOf(query) + options else options
                    for (option in displayOptions) {
                        // Only the prepended query entry can be custom, so in multi-select mode,
                        // where nothing is prepended, this is always false.
                        val isCustom = option == query && !options.contains(query)
                        // In single-select mode an entry is selected when it equals selectedValue,
                        // or when selectedValue is null or blank and the entry equals the query.
                        // Example: options [A, B], query C and selectedValue null give entries [C,
                        // A, B] with only C selected; with selectedValue A, only A is selected.
                        val selected = if (multiSelect) {
                            (selectedValues as List<*>).contains(option)
                        } else if (option != selectedValue &&
                            (selectedValue != null && !selectedValue.isBlank() || !isCustom && option != query)
                        ) {
                            false
                        } else {
                            true
                        }
                        // The value read by R() is used unless it equals the sentinel empty, in
                        // which case v1.n_2.b supplies the interaction source.
                        var source = composer.R()
                        if (source == empty) {
                            source = v1.n_2.b(composer)
                        }
                        val interactionSource = source as a0.k
                        val interactionState = ba.d_2.d(interactionSource, composer)
                        val inset = 6f
                        val modifier = y1.g_2.c(c0.c_2.B(Modifier, inset, 2), k0.e_2.a(8f))
                        c1.i3_2.a
                        val colors = c1.i3_2.b(ColorTokens.menuItemTextColor(), b2.w_2.d, composer)
                        val wideInset = 14f
                        val contentPadding = c0.z1_2(wideInset, inset, wideInset, inset)
                        val text = o1.j_2.c(
                            -1720539706,
                            OptionTextContent(option, multiSelect, selected, interactionState, 0),
                            composer
                        )
                        val onSelect = this.onSelect
                        // The non-short-circuit or makes all five checks run on every pass,
                        // whatever the earlier ones return.
                        val invalid = composer.h(isCustom) or composer.g(onSelect) or composer.g(query) or
                            composer.g(option) or composer.h(multiSelect)
                        val cached = composer.R()
                        val onClick: Any?
                        if (!invalid && cached != empty) {
                            onClick = cached
                        } else {
                            onClick = OptionClickAction(isCustom, onSelect, query, option, multiSelect, menuState)
                            composer.n0(onClick)
                        }
                        c1.s_2.b(
                            text, onClick as () -> Unit, modifier, null,
                            o1.j_2.c(-1069091382, OptionTrailingContent(0, multiSelect, selected), composer),
                            false, colors, contentPadding, interactionSource, composer, 113270790, 40
                        )
                    }
                } else {
                    composer.X()
                }
            }

            else -> {
                // Every kind other than 0 lands here, repeating the kind 0 layout with different
                // content keys, 1 as OptionTextContent's last argument and 4 as
                // OptionTrailingContent's first.
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val multiSelect = this.multiSelect
                    val query = this.query
                    // A typed value that is not among the options is listed first.
                    val displayOptions =
                        if (!multiSelect && !options.contains(query) && query.length > 0) listOf(query) + options else options
                    for (option in displayOptions) {
                        val isCustom = option == query && !options.contains(query)
                        val selected = if (multiSelect) {
                            (selectedValues as List<*>).contains(option)
                        } else if (option != selectedValue &&
                            (selectedValue != null && !selectedValue.isBlank() || !isCustom && option != query)
                        ) {
                            false
                        } else {
                            true
                        }
                        var source = composer.R()
                        if (source == empty) {
                            source = v1.n_2.b(composer)
                        }
                        val interactionSource = source as a0.k
                        val interactionState = ba.d_2.d(interactionSource, composer)
                        val inset = 6f
                        val modifier = y1.g_2.c(c0.c_2.B(Modifier, inset, 2), k0.e_2.a(8f))
                        c1.i3_2.a
                        val colors = c1.i3_2.b(ColorTokens.menuItemTextColor(), b2.w_2.d, composer)
                        val wideInset = 14f
                        val contentPadding = c0.z1_2(wideInset, inset, wideInset, inset)
                        val text = o1.j_2.c(
                            -440607813,
                            OptionTextContent(option, multiSelect, selected, interactionState, 1),
                            composer
                        )
                        val onSelect = this.onSelect
                        // The query is neither checked nor passed to SelectionClickAction; the
                        // other four checks match the kind 0 branch.
                        val invalid = composer.h(isCustom) or composer.g(onSelect) or composer.g(option) or
                            composer.h(multiSelect)
                        var onClick = composer.R()
                        if (invalid || onClick == empty) {
                            onClick = SelectionClickAction(isCustom, onSelect, option, multiSelect, menuState)
                            composer.n0(onClick)
                        }
                        c1.s_2.b(
                            text, onClick as () -> Unit, modifier, null,
                            o1.j_2.c(947586103, OptionTrailingContent(4, multiSelect, selected), composer),
                            false, colors, contentPadding, interactionSource, composer, 113270790, 40
                        )
                    }
                } else {
                    composer.X()
                }
            }
        }

        return Unit
    }
}
