/*
 * Draws a tracker-selection field whose dropdown lists every ServerPriorityEvent, using one class
 * with two modes set by whichever constructor ran. The kind 0 mode draws the field showing
 * tracker.label and the dropdown shell. It then passes a kind 1 instance, built from the same
 * tracker, expanded and onSelect, as the dropdown's content. The kind 1 mode emits one item per
 * enum entry, and each click callback is built from onSelect, that option and expanded. Both modes
 * call composer.X() and draw nothing when composer.U returns false.
 */
@file:Suppress("UNCHECKED_CAST")

package app.settings

import app.extensions.StateBoundContent
import app.options.OptionContent
import app.shared.SimpleCallback
import app.theme.ColorTokens
import app.theme.ServerPriorityEvent
import com.elvarex.cloudstream3.e_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import g1.R
import g1.U
import g1.X
import g1.e
import g1.g
import g1.i
import g1.n0

/**
 * The constructor fixes kind: the (tracker, expanded, onSelect) form gives 0 and the (onSelect,
 * tracker, expanded) form gives 1, and every value other than 0 takes the item-list branch of
 * invoke.
 */
class TrackerDropdownContent : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val tracker: ServerPriorityEvent
    val expanded: g1.z0_2<Any?>
    val onSelect: Function1<Any?, Any?>

    constructor(tracker: ServerPriorityEvent, expanded: g1.z0_2<Any?>, onSelect: Function1<Any?, Any?>) {
        kind = 0
        this.tracker = tracker
        this.expanded = expanded
        this.onSelect = onSelect
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val emptyMarker = g1.n_2.a
        when (kind) {
            0 -> {
                val boxScope = receiver as c1.r2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                // Receiver bits are added only when the caller left mask 6 empty; for changed = 0,
                // bit 8 is clear so composer.g(boxScope) decides, giving dirty = 4 when it returns
                // true and 2 when it returns false.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (if ((changed and 8) == 0) composer.g(boxScope) else composer.i(boxScope)) 4 else 2)
                } else {
                    changed
                }
                // The second argument is false only when dirty masked with 0x13 is exactly 18; for
                // dirty = 4 the mask gives 0, so it is true.
                if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
                    val selected = tracker.label
                    val fieldModifier = c0.j2_2.g(boxScope.b(), 1.0f)
                    val colors: c1.g8_2 = c1.w4_2.c(
                        0L, 0L, 0L, 0L, 0L, 0L, ColorTokens.accent(), ColorTokens.outline(), 0L,
                        ColorTokens.accent(), 0L, 0L, 0L, 0L, 0L, composer, 2139088895, 4095
                    )
                    // A new SimpleCallback(19) is built and handed to composer.n0 only when
                    // composer.R() returns the marker; otherwise the object R returned becomes the
                    // value-change callback.
                    var onValueChange = composer.R()
                    if (onValueChange === emptyMarker) {
                        onValueChange = SimpleCallback(19)
                        composer.n0(onValueChange)
                    }
                    c1.d5_2.a(
                        selected, onValueChange as Function1<Any?, Any?>, fieldModifier, false, true, null,
                        SettingsSlots.fieldLabel, null,
                        o1.j_2.c(-527863827, TrackerComposables(4, tracker), composer),
                        o1.j_2.c(2007743598, StateBoundContent(expanded, 15), composer),
                        null, false, null, null, null, false, 0, 0, null, colors, composer, 907567152, 0, 0, 4193448
                    )
                    val isExpanded = expanded.value as Boolean
                    var onDismiss = composer.R()
                    // The dismiss callback uses the same marker check, so StateAction(expanded, 4)
                    // is built only when composer.R() returns g1.n_2.a.
                    if (onDismiss === emptyMarker) {
                        onDismiss = StateAction(expanded, 4)
                        composer.n0(onDismiss)
                    }
                    // The last flag moves the receiver bits of dirty up by three: dirty = 4 gives
                    // (4 shl 3) and 0x70 = 32, and 6 or 32 = 38.
                    boxScope.a(
                        isExpanded, onDismiss as Function0<Any?>, null, null, false, null, 0L, 0.0f, 0.0f,
                        o1.j_2.c(1780366279, TrackerDropdownContent(onSelect, tracker, expanded), composer),
                        composer, 48, 6 or ((dirty shl 3) and 0x70)
                    )
                } else {
                    composer.X()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    for (option in ServerPriorityEvent.entries) {
                        val text = o1.j_2.c(-616185547, OptionContent(10, option, tracker), composer)
                        // The non-short-circuit or makes both composer.g and composer.e run for
                        // every option; the click callback is rebuilt when either returns true or
                        // when R returns the marker.
                        val invalid = composer.g(onSelect) or composer.e(option.ordinal)
                        var onClick = composer.R()
                        if (invalid || onClick === emptyMarker) {
                            onClick = e_2(23, onSelect, option, expanded)
                            composer.n0(onClick)
                        }
                        val horizontal = 12f
                        val vertical = 8f
                        c1.s_2.b(
                            text, onClick as Function0<Any?>, null, null, null, false, null,
                            c0.z1_2(horizontal, vertical, horizontal, vertical), null, composer, 12582918, 380
                        )
                    }
                } else {
                    composer.X()
                }
                return Unit
            }
        }
    }

    /**
     * Only the parameter order separates this constructor from the first one, and it selects the
     * dropdown-item mode (kind 1).
     */
    constructor(onSelect: Function1<Any?, Any?>, tracker: ServerPriorityEvent, expanded: g1.z0_2<Any?>) {
        kind = 1
        this.onSelect = onSelect
        this.tracker = tracker
        this.expanded = expanded
    }
}
