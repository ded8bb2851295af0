/*
 * Renders one piece of UI each time the object is invoked as a three-argument function, and the id
 * given at construction picks which piece. Each call gets a receiver scope in p1, the NodeComposer
 * in p2 and an Int change mask in p3, and each branch casts these to the types it needs. Most
 * branches ask the composer whether to emit and otherwise skip to the end of the current group.
 * The simple branches emit a spacer, a section header or a single Text. The others build a Row or
 * Box node by hand: they compute a measure policy, locals, a key hash and a materialized modifier,
 * create or reuse the node, set its properties in a fixed order, emit an IconView and sometimes a
 * spacer and Text as children, and then close the node.
 */
package app.home

import app.animation.AnimatedVisibilityScope
import app.compose.IconView
import app.compose.Text
import app.graphics.Color2
import app.lazylayout.ScrollAnimators
import app.runtime.NodeComposer
import app.runtime.NodeUpdater
import app.text.FontFamilies
import app.theme.ColorTokens
import app.ui.Alignments
import app.ui.Modifier
import app.ui.ModifierMaterializer
import app.ui.layout.Arrangements
import app.ui.layout.BoxPolicies
import app.ui.layout.PaddingModifiers
import app.ui.layout.RowPolicies
import app.ui.layout.SizeModifiers
import app.ui.node.NodeProperties
import app.unit.sp
import compose.lazy.layout.TransitionDefaults

/**
 * Composable content lambdas (list items, button labels, loading rows), selected by [id].
 */
class ContentLambda(@JvmField val id: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p1 is the receiver scope, p2 the composer and p3 the change mask. Every branch casts p2 to
     * NodeComposer and p3 to Int, so a call with another type, or with null, throws before
     * anything is emitted. The function returns Unit; its only effect is what it emits through the
     * composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // id is fixed at construction, so an instance always takes the same branch. Any id without
        // a case of its own, including negative numbers and anything above 28, reaches the else
        // branch.
        when (id) {
            0 -> {
                // The branch requires p1 to be a ScrollAnimators. A null or another type makes
                // this cast throw, so nothing is emitted.
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                // The gate passes the lowest mask bit and a flag that is false only when bit 4 is
                // set and bit 0 is clear. With changed = 16, 16 and 0x11 gives 16, so the flag is
                // false. With changed = 17 the result is 17, and with changed = 0 it is 0, so the
                // flag is true in both cases. Every gated branch below uses this same expression.
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Emits only a spacer 24 tall. Ids 1, 3 and 5 use 28 and id 7 uses 80, each
                    // with the same gate.
                    PaddingModifiers.spacer(composer, SizeModifiers.height(Modifier, 24f))
                } else {
                    // When shouldCompose returns false, the group's earlier output stays in place
                    // and nothing new is emitted. Every gated branch pairs the check with this
                    // call.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    PaddingModifiers.spacer(composer, SizeModifiers.height(Modifier, 28f))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Ids 2, 4 and 6 differ only in the title string. The null and the trailing 6
                    // and 2 reach showSectionHeader unchanged in all three.
                    HomeScreenKt.showSectionHeader("Trending This Week", null, composer, 6, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    PaddingModifiers.spacer(composer, SizeModifiers.height(Modifier, 28f))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    HomeScreenKt.showSectionHeader("Latest Releases", null, composer, 6, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    PaddingModifiers.spacer(composer, SizeModifiers.height(Modifier, 28f))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    HomeScreenKt.showSectionHeader("Fresh on App", null, composer, 6, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    PaddingModifiers.spacer(composer, SizeModifiers.height(Modifier, 80f))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                // This branch never casts p1, so any receiver, null included, is accepted here.
                // The same holds for ids 9, 10, 12 to 16, 18, 19, 21 and 24.
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Plain label with every optional argument left at zero, false or null. Ids 9,
                    // 12, 13, 19, 21 and 24 repeat this exact call, including the trailing 6, 0
                    // and 131070, with only the label changed.
                    Text("Continue", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Same label as id 9 but with the muted text color. Both the color argument
                    // and the last integer differ from id 9 (131066 instead of 131070), so compare
                    // with id 9 when changing either one.
                    Text("Cancel", null, ColorTokens.getTextMuted(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Muted 13.sp body text with an 18.sp value in the slot after the last 0L. The
                    // limit of 1000 appears only in this string; nothing in this branch checks a
                    // count.
                    Text("Choose up to 1000 episodes. You can use a quick range or pick episodes manually.", null, ColorTokens.getTextMuted(), 13.sp, null, null, 0L, null, null, 18.sp, 0, false, 0, 0, null, composer, 3072, 6, 130034)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("Use", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("OK", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Ids 14 and 15 are identical except for the label. Both use the on-accent
                    // color and the strong font family, with 196614 as the first trailing integer.
                    Text("Sub", null, ColorTokens.getOnAccent(), 0L, FontFamilies.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131034)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("Dub", null, ColorTokens.getOnAccent(), 0L, FontFamilies.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131034)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Like the Sub and Dub labels, but it also sets 13.sp, and the first and last
                    // trailing integers differ from theirs.
                    Text("Download", null, ColorTokens.getOnAccent(), 13.sp, FontFamilies.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                // This branch has no shouldCompose check and no skipToGroupEnd, so it builds the
                // row on every invocation. It requires p1 to be an AnimatedVisibilityScope.
                val `$this$AnimatedVisibility` = p1 as AnimatedVisibilityScope
                val composer = p2 as NodeComposer
                // The cast still makes a non-Int p3 throw, but the mask's value decides nothing in
                // this branch.
                p3 as Int
                val alignment = Alignments.centerVertically
                // Symmetric padding with 0 and 4 passed in that order. Ids 26 and 27 use the same
                // call shape with 10 and 6, on a full-width modifier.
                val modifier = PaddingModifiers.paddingSymmetric(Modifier, 0f, 4f, 1)
                // The children are laid out from the start and centered vertically. The 48 passed
                // here differs from the 6 and 54 used by ids 26 and 27, so check it whenever the
                // arrangement or alignment changes.
                val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignment, composer, 48)
                // The key hash and the current locals are read before the node starts and are
                // written into the node further down.
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                // The modifier chain is resolved against the composer before the node is opened.
                // The result is set last, after reconcile.
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeProperties.factory
                // Opens a node that the end(true) further down closes. In every node-building
                // branch, each startReusableNode has exactly one matching end(true) on the same
                // path.
                composer.startReusableNode()
                // On first insertion the factory creates a fresh node. Otherwise the node already
                // at this position is reused, and the setters below update it in place.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The setters run in this order: measure policy, locals, key hash, reconcile,
                // modifier. All node-building branches repeat that order, so keep it the same when
                // adding a property.
                NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                // Runs between the key hash and the modifier in every branch that builds a node.
                NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                // A spinner-style icon sized 18 in the indicator color. Ids 26 and 27 pass the
                // same arguments, and ids 22 and 25 pass size 28.
                IconView(2f, 0, 438, 24, Color2.indicator, 0L, composer, SizeModifiers.size(Modifier, 18f))
                // A gap 10 wide between the icon and the label.
                PaddingModifiers.spacer(composer, SizeModifiers.width(Modifier, 10f))
                // Muted 13.sp status text. Any new child must be emitted before the end(true)
                // below so that it lands inside the row.
                Text("Fetching streams...", null, Color2.muted, 13.sp, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                // Closes the row that startReusableNode opened.
                composer.end(true)
            }
            18 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("Delete files", null, ColorTokens.getAccent(), 15.sp, FontFamilies.strong, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 199686, 3072, 122834)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("Retry", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val `$this$item` = p1 as TransitionDefaults
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // A full-width box 200 tall that centers its only child. Ids 23 and 28 build
                    // the same box.
                    val modifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(Modifier, 1f), 200f)
                    // A center-aligned box policy with false as the second argument. Ids 20, 22,
                    // 23, 25, 28 and the else branch all pass these same arguments.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    // Passes null instead of a size modifier, and uses 0f, 48 and 29 where the 18-
                    // and 28-sized icons pass 2f, 438 and 24. Id 23 is identical.
                    IconView(0f, 0, 48, 29, Color2.indicator, 0L, composer, null)
                    // Closes the box. The call sits inside the gate, so when shouldCompose returns
                    // false no node is opened or closed.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("Retry", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                val `$this$item` = p1 as TransitionDefaults
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // A full-width box with 16 of padding on every side, holding a 28-sized icon.
                    // Id 25 is identical, and the else branch differs only in the icon's color and
                    // third argument.
                    val modifier = PaddingModifiers.paddingAll(SizeModifiers.fillMaxWidth(Modifier, 1f), 16f)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    // Same icon arguments as the 18-sized icon in id 17, but sized 28.
                    IconView(2f, 0, 438, 24, Color2.indicator, 0L, composer, SizeModifiers.size(Modifier, 28f))
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                val `$this$item` = p1 as TransitionDefaults
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Repeats id 20 exactly: a box 200 tall with the null-modifier icon.
                    val modifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(Modifier, 1f), 200f)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    IconView(0f, 0, 48, 29, Color2.indicator, 0L, composer, null)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            24 -> {
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    Text("Retry", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                val `$this$item` = p1 as TransitionDefaults
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Repeats id 22 exactly.
                    val modifier = PaddingModifiers.paddingAll(SizeModifiers.fillMaxWidth(Modifier, 1f), 16f)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    IconView(2f, 0, 438, 24, Color2.indicator, 0L, composer, SizeModifiers.size(Modifier, 28f))
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // The same value sets both the row's vertical padding and the width of the gap
                    // between icon and text, so changing it moves both. Id 27 writes 6 and 10 as
                    // separate literals.
                    val spacing = 10f
                    val modifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(Modifier, 1f), 0f, spacing, 1)
                    // Centers the children horizontally and aligns them to the top, with 6 as the
                    // trailing integer. Id 27 uses centerVertically with 54.
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.center, Alignments.top, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    IconView(2f, 0, 438, 24, Color2.indicator, 0L, composer, SizeModifiers.size(Modifier, 18f))
                    // Reuses spacing, so the gap always equals the vertical padding above.
                    PaddingModifiers.spacer(composer, SizeModifiers.width(Modifier, spacing))
                    // Same text, color and size as id 27, with the same trailing integers.
                    Text("Refreshing schedule…", null, ColorTokens.getTextMuted(), 13.sp, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            27 -> {
                val `$this$item` = p1 as ScrollAnimators
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    // Same structure as id 26, but with 6 of vertical padding and a fixed gap of
                    // 10, so the padding and the gap can differ.
                    val modifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(Modifier, 1f), 0f, 6f, 1)
                    // Vertically centered children. The 54 here goes with centerVertically, just
                    // as the 6 in id 26 goes with top.
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.center, Alignments.centerVertically, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    IconView(2f, 0, 438, 24, Color2.indicator, 0L, composer, SizeModifiers.size(Modifier, 18f))
                    PaddingModifiers.spacer(composer, SizeModifiers.width(Modifier, 10f))
                    Text("Refreshing schedule…", null, ColorTokens.getTextMuted(), 13.sp, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            28 -> {
                val `$this$item` = p1 as TransitionDefaults
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(Modifier, 1f), 200f)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    // The same 200-tall box as ids 20 and 23, but the icon uses the accent color
                    // and passes 0 where those pass 48.
                    IconView(0f, 0, 0, 29, ColorTokens.getAccent(), 0L, composer, null)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for every id that has no case of its own. p1 must be a
                // TransitionDefaults, so an out-of-range id used with another receiver throws
                // here.
                val `$this$item` = p1 as TransitionDefaults
                val composer = p2 as NodeComposer
                val changed = p3 as Int
                if (composer.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = PaddingModifiers.paddingAll(SizeModifiers.fillMaxWidth(Modifier, 1f), 16f)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeProperties.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeProperties.setLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.setCompositeKeyHash)
                    NodeUpdater.reconcile(composer, NodeProperties.applyReuse)
                    NodeUpdater.set(composer, materialized, NodeProperties.setModifier)
                    // The same padded box as ids 22 and 25, but the icon uses the accent color and
                    // passes 390 where they pass 438.
                    IconView(2f, 0, 390, 24, ColorTokens.getAccent(), 0L, composer, SizeModifiers.size(Modifier, 28f))
                    // Closes the padded box. This is the last node-building path, and it follows
                    // the same open, set and close order as the others.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
