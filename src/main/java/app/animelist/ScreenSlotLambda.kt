/*
 * Provides many small composable bodies through one TriFunction. The index fixed at construction
 * picks which branch of invoke runs, and that branch casts the three untyped arguments to its own
 * scope, Composer and flag types. Most branches first test the flag bits through shouldExecute. If
 * the test passes they emit content such as a Text label, a progress indicator, a spacer or a
 * card; otherwise they call skipToGroupEnd. Branches 0, 1, 2 and 24 build box nodes by hand, using
 * startReusableNode, createNode or useNode, a fixed series of ComposerOps setters and a closing
 * end(true). Branch 21 returns a Modifier; every other branch returns Unit2.instance.
 */
package app.animelist

import composition.CompositeKeyUpdater
import core.Unit2
import app.download.DownloadManager
import draw.Alignment2
import font.FontFamilies
import functions.TriFunction
import functions.UnaryFunction
import app.graphics.BrushWrapper
import app.graphics.Color2
import icons.ImageLoader
import app.ui.layout.AlignmentBoxKt
import app.ui.layout.AlignmentHelper
import app.ui.layout.AlignmentHolder
import layout.Brushes
import app.ui.layout.ButtonScope
import layout.CardContentScope
import layout.PaddingModifiers
import app.lazylayout.ScrollAnimators
import compose.lazy.layout.TransitionDefaults
import app.compose.CardView
import material.CircularIndicator
import material.ColorSchemeLocal
import material.ComposeFlag
import app.compose.DismissHandle
import app.compose.Icon
import material.PlayerState
import material.Text
import material.TextStyles
import node.ComposeKeys
import node.LayoutNodeCompanion
import app.chat.field.PathBuilder
import app.chat2.MessageIcons
import app.snapshot.ComposeEmptyHolder
import app.snapshot.Composer
import app.snapshot.ComposerOps
import runtime.Function3Holder
import shapes.DensityKt
import textstyle.SearchReportContinuation
import app.theme.ColorTokens
import tint.ColorHolder
import tint.ColorHolderLocal
import streaming.Alignment
import streaming.ComposedModifierKt
import streaming.Modifier
import streaming.ModifierCompanion
import units.ResultKt2
import vector.ImageVectorBuilder
import vector.ImageVectorDefaults
import app.snapshot.changedValue
import app.snapshot.compositeKeyHash
import app.snapshot.currentLocalMap
import app.snapshot.end
import core.instance
import app.snapshot.shouldExecute
import material.body
import material.secondaryText
import tint.color

/**
 * Several composable bodies merged into one class; [index] selects the body that runs.
 */
class ScreenSlotLambda(@JvmField val index: Int) : TriFunction {
    /**
     * Each branch casts p1, p2 and p3 to the types it expects before reading them, so a caller
     * that passes another type for a given index gets a ClassCastException at that cast. The same
     * index must therefore always be paired with the same argument shapes. No branch checks types
     * before casting.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indexes 0 through 28 have their own branches. Any other value, negative values included,
        // falls through to the final else branch, which shows the Sign in label.
        when (index) {
            0 -> {
                // The scope is cast but not read later in this branch. The cast still throws at
                // once if the caller passes the wrong type.
                val columnScope = p1 as TransitionDefaults
                val composer = p2 as Composer
                // shouldExecute gets two values: bit 0 of the flags, and a test that is false only
                // when bit 4 is set and bit 0 is clear. For p3 = 16, p3 and 0x11 is 16, so the
                // test is false. For p3 = 0 or p3 = 17 it is true. When shouldExecute returns
                // false, the else path calls skipToGroupEnd and this branch emits nothing.
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    // The modifier chain is full width first, then a height of 300. The indicator
                    // is placed inside this area by the box measure policy built next.
                    val modifier = Brushes.height(
                        Brushes.fillMaxWidth(
                            ModifierCompanion.instance,
                            1f
                        ), 300
                    )
                    // Children of the box are placed at Alignment.center, so the indicator sits in
                    // the middle of the 300-high area.
                    val boxMeasurePolicy = AlignmentHelper.boxMeasurePolicy(
                        Alignment.center,
                        false
                    )
                    // The key hash, the current local map and the materialized modifier are all
                    // captured before startReusableNode is called. They are written onto the node
                    // only after it has been created or reused.
                    val i = composer.compositeKeyHash
                    val imap = composer.currentLocalMap()
                    val modifier2 = ComposedModifierKt.materialize(composer, modifier)
                    LayoutNodeCompanion.instance.javaClass
                    val supplier = ComposeKeys.nodeFactory
                    // Opens the node; the matching end(true) is the last call inside this branch.
                    // While the composer is inserting, a new node is built from nodeFactory.
                    // Otherwise the existing node is reused and the setters below update it in
                    // place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(supplier)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in a fixed order: measure policy, local map, composite key
                    // hash, applyOnUpdate, then modifier. Each call pairs a value with the
                    // ComposeKeys entry that names the node property it targets.
                    val composeKeys = ComposeKeys.setMeasurePolicy
                    ComposerOps.set(composer, boxMeasurePolicy, composeKeys)
                    val composeKeys2 = ComposeKeys.setLocalMap
                    ComposerOps.set(composer, imap, composeKeys2)
                    // Long.hashCode folds the 64-bit value into an Int by XOR of its high and low
                    // 32 bits. So 5 gives 5, and -1 gives 0 because its two halves are equal.
                    val integer = java.lang.Long.hashCode(i.toLong())
                    val composeKeys3 = ComposeKeys.setCompositeKeyHash
                    ComposerOps.setHash(composer, integer, composeKeys3)
                    val composeKeys4 = ComposeKeys.applyOnUpdate
                    ComposerOps.applyUpdate(composer, composeKeys4)
                    val composeKeys5 = ComposeKeys.setModifier
                    ComposerOps.set(composer, modifier2, composeKeys5)
                    // The indicator is the box's only child and takes its color from
                    // ColorTokens.accent(). No modifier is passed to it, so its size is left to
                    // the indicator.
                    CircularIndicator.indicator(3, 0, 0x180, 0x19, ColorTokens.accent(), 0L, composer, null)
                    // Balances the startReusableNode above. Every branch that opens a node here
                    // closes it before returning.
                    composer.end(true)
                } else {
                    // On the skip path the branch emits nothing and still returns Unit2.instance
                    // below.
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Uses the same hand-built node sequence as branch 0. Instead of a fixed height, the
            // full-width box gets padding(16), so no height is set on it here.
            1 -> {
                val columnScope = p1 as TransitionDefaults
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    // Padding is applied after fillMaxWidth in this chain, which is the reverse of
                    // branch 0, where height follows fillMaxWidth.
                    val modifier = PaddingModifiers.padding(
                        Brushes.fillMaxWidth(
                            ModifierCompanion.instance,
                            1f
                        ), 16
                    )
                    val boxMeasurePolicy = AlignmentHelper.boxMeasurePolicy(
                        Alignment.center,
                        false
                    )
                    val i = composer.compositeKeyHash
                    val imap = composer.currentLocalMap()
                    val modifier2 = ComposedModifierKt.materialize(composer, modifier)
                    LayoutNodeCompanion.instance.javaClass
                    val supplier = ComposeKeys.nodeFactory
                    // Opens the box node, which the end(true) at the bottom of the branch closes.
                    // It creates a node while inserting and reuses one otherwise.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(supplier)
                    } else {
                        composer.useNode()
                    }
                    val composeKeys = ComposeKeys.setMeasurePolicy
                    ComposerOps.set(composer, boxMeasurePolicy, composeKeys)
                    val composeKeys2 = ComposeKeys.setLocalMap
                    ComposerOps.set(composer, imap, composeKeys2)
                    // The hash is folded from the value read before the node was opened, in the
                    // same way as branch 0.
                    val integer = java.lang.Long.hashCode(i.toLong())
                    val composeKeys3 = ComposeKeys.setCompositeKeyHash
                    ComposerOps.setHash(composer, integer, composeKeys3)
                    val composeKeys4 = ComposeKeys.applyOnUpdate
                    ComposerOps.applyUpdate(composer, composeKeys4)
                    val composeKeys5 = ComposeKeys.setModifier
                    ComposerOps.set(composer, modifier2, composeKeys5)
                    // This is the same accent-colored indicator call as branch 0, with the same
                    // fixed arguments.
                    CircularIndicator.indicator(3, 0, 0x180, 0x19, ColorTokens.accent(), 0L, composer, null)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders an empty-list placeholder: a full-width box 300 high, centered, holding a
            // column with an icon and two lines of text.
            2 -> {
                val columnScope = p1 as TransitionDefaults
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    // The outer box matches branch 0's size, so the placeholder takes up the same
                    // area as the loading indicator that branch draws.
                    val modifier = Brushes.height(
                        Brushes.fillMaxWidth(
                            ModifierCompanion.instance,
                            1f
                        ), 300
                    )
                    val boxMeasurePolicy = AlignmentHelper.boxMeasurePolicy(
                        Alignment.center,
                        false
                    )
                    val i = composer.compositeKeyHash
                    val imap = composer.currentLocalMap()
                    val modifier2 = ComposedModifierKt.materialize(composer, modifier)
                    LayoutNodeCompanion.instance.javaClass
                    val supplier = ComposeKeys.nodeFactory
                    // Opens the outer box node. It stays open while the inner column is emitted
                    // and is closed by the second end(true) at the bottom.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(supplier)
                    } else {
                        composer.useNode()
                    }
                    val composeKeys = ComposeKeys.setMeasurePolicy
                    ComposerOps.set(composer, boxMeasurePolicy, composeKeys)
                    val composeKeys2 = ComposeKeys.setLocalMap
                    ComposerOps.set(composer, imap, composeKeys2)
                    val integer = java.lang.Long.hashCode(i.toLong())
                    val composeKeys3 = ComposeKeys.setCompositeKeyHash
                    ComposerOps.setHash(composer, integer, composeKeys3)
                    val composeKeys4 = ComposeKeys.applyOnUpdate
                    ComposerOps.applyUpdate(composer, composeKeys4)
                    val composeKeys5 = ComposeKeys.setModifier
                    ComposerOps.set(composer, modifier2, composeKeys5)
                    // The column is a second node nested inside the box. Its children are spaced
                    // by 12 and centered horizontally. It reuses the supplier and the ComposeKeys
                    // entries taken for the outer box.
                    val boxMeasurePolicy2 =
                        AlignmentBoxKt.columnMeasurePolicy(AlignmentHolder.spacedBy(12), Alignment.centerHorizontally, composer, 54)
                    // This hash is read after the outer startReusableNode call, unlike i, which
                    // was read before it. Its value comes straight from compositeKeyHash with no
                    // toLong step.
                    val integer2 = java.lang.Long.hashCode(composer.compositeKeyHash)
                    val imap2 = composer.currentLocalMap()
                    // The column gets only the bare ModifierCompanion.instance as its modifier, so
                    // its size is set by the column measure policy.
                    val modifier3 = ComposedModifierKt.materialize(composer, ModifierCompanion.instance)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(supplier)
                    } else {
                        composer.useNode()
                    }
                    ComposerOps.set(composer, boxMeasurePolicy2, composeKeys)
                    ComposerOps.set(composer, imap2, composeKeys2)
                    // For the inner node, CompositeKeyUpdater.update takes the hash together with
                    // the setCompositeKeyHash and applyOnUpdate keys. This replaces the separate
                    // setHash and applyUpdate calls the outer node uses.
                    CompositeKeyUpdater.update(integer2, composer, composeKeys3, composer, composeKeys4)
                    ComposerOps.set(composer, modifier3, composeKeys5)
                    // The icon vector is built once and cached.
                    var imageVector2 = ImageLoader.inventory
                    // Only a render that finds ImageLoader.inventory null runs the builder block.
                    // Every later render that reads the field gets the stored vector and skips
                    // straight to the Icon call.
                    if (imageVector2 == null) {
                        val imageVectorBuilder = ImageVectorBuilder(
                            "Filled.Inventory2",
                            24f,
                            24f,
                            24f,
                            24f,
                            0L,
                            0,
                            false,
                            96
                        )
                        val brush = ImageVectorDefaults.defaultFillType
                        // The path is filled with opaque black through a BrushWrapper. This color
                        // is set on the vector itself, separate from the color passed to Icon
                        // below.
                        val colorWrapper = BrushWrapper(Color2.black)
                        // The path is made of three subpaths, each begun by moveTo and ended by
                        // close. All of them are added to the builder in one addPath call.
                        val pathBuilder = PathBuilder(2, false)
                        pathBuilder.moveTo(20f, 2f)
                        pathBuilder.horizontalLineTo(4f)
                        pathBuilder.curveTo(3f, 2f, 2f, 2.9f, 2f, 4f)
                        pathBuilder.verticalLineToRelative(3.01f)
                        pathBuilder.curveTo(2f, 7.73f, 2.43f, 8.35f, 3f, 8.7f)
                        pathBuilder.verticalLineTo(20f)
                        pathBuilder.curveToRelative(0f, 1.1f, 1.1f, 2f, 2f, 2f)
                        pathBuilder.horizontalLineToRelative(14f)
                        pathBuilder.curveToRelative(0.9f, 0f, 2f, -0.9f, 2f, -2f)
                        pathBuilder.verticalLineTo(8.7f)
                        pathBuilder.curveToRelative(0.57f, -0.35f, 1f, -0.97f, 1f, -1.69f)
                        pathBuilder.verticalLineTo(4f)
                        pathBuilder.curveTo(22f, 2.9f, 21f, 2f, 20f, 2f)
                        pathBuilder.close()
                        pathBuilder.moveTo(15f, 14f)
                        pathBuilder.horizontalLineTo(9f)
                        pathBuilder.verticalLineToRelative(-2f)
                        pathBuilder.horizontalLineToRelative(6f)
                        pathBuilder.verticalLineTo(14f)
                        pathBuilder.close()
                        pathBuilder.moveTo(20f, 7f)
                        pathBuilder.horizontalLineTo(4f)
                        pathBuilder.verticalLineTo(4f)
                        pathBuilder.horizontalLineToRelative(16f)
                        pathBuilder.verticalLineTo(7f)
                        pathBuilder.close()
                        // All three subpaths go in as a single path with the black brush.
                        // pathBuilder.nodes hands over everything recorded since the builder was
                        // created.
                        ImageVectorBuilder.addPath(
                            imageVectorBuilder,
                            pathBuilder.nodes,
                            0,
                            colorWrapper,
                            null,
                            1f,
                            0,
                            2,
                            1f,
                            0x3800
                        )
                        // build() runs once per cache miss. The result is stored in
                        // ImageLoader.inventory before use, so the next render skips the builder.
                        val vector = imageVectorBuilder.build()
                        ImageLoader.inventory = vector
                        imageVector2 = vector
                    }
                    // cColor is white. It feeds both the 25% alpha icon color and the 45% alpha
                    // subtitle color, so changing it changes both.
                    val cColor = Color2.white
                    val copy = Color2.withAlpha(0.25f, cColor)
                    // The icon has size 56, no content description, and is drawn with the
                    // translucent white from copy.
                    Icon.icon(
                        imageVector2,
                        null,
                        Brushes.size(ModifierCompanion.instance, 56),
                        copy,
                        composer,
                        3504,
                        0
                    )
                    // The title line is 18 sp and takes its color and weight from
                    // ColorTokens.titleText() and FontFamilies.titleWeight.
                    Text.text(
                        "Nothing here",
                        null,
                        ColorTokens.titleText(),
                        ResultKt2.sp(18),
                        FontFamilies.titleWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0x30c06,
                        0,
                        0x1ffd2
                    )
                    // The subtitle line is 13 sp, white at 45% alpha, and has no font weight of
                    // its own.
                    Text.text(
                        "This list is currently empty.",
                        null,
                        Color2.withAlpha(0.45f, cColor),
                        ResultKt2.sp(13),
                        null,
                        null,
                        0L,
                        null,
                        SearchReportContinuation(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0xd86,
                        0,
                        0x1fdf2
                    )
                    // Two ends are needed here. The first closes the column node and the second
                    // closes the outer box, matching the two startReusableNode calls in reverse
                    // order.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders button content only: the Open WebView label. It passes 0L in both the color
            // and the size slots, unlike branches 7 to 9, which pass white.
            3 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    // The label has no modifier and uses the same plain flags as the other
                    // default-colored button labels.
                    Text.text(
                        "Open WebView",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a Cancel button label in the default style. Branches 13 and 16 emit the same
            // call.
            4 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Cancel",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders the body of a card: four numbered steps joined by newline characters in one
            // Text. The text is padded by 12.
            5 -> {
                val columnScope = p1 as CardContentScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    val modifier = PaddingModifiers.padding(ModifierCompanion.instance, 12)
                    // Both the text style and the color are read from composition locals at this
                    // point, so the text follows whatever TextStyles and PlayerState the caller
                    // provides. A provided value of another type throws at the cast.
                    val contextModifier = composer.consume(ComposeFlag.local) as TextStyles
                    val modifier2 = contextModifier.body
                    // modifier carries the padding; secondaryText supplies the color; and
                    // modifier2, the body value from TextStyles, goes into the later slot, right
                    // before the composer.
                    Text.text(
                        "1. Tap \"Open WebView\"\n2. Complete any Cloudflare challenge\n3. Close the WebView when done\n4. Cookies will be automatically synced",
                        modifier,
                        (composer.consume(
                            ColorSchemeLocal.local
                        ) as PlayerState).secondaryText,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        modifier2,
                        composer,
                        0x30,
                        0,
                        0xfff8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // The scope is ButtonScope, but the text is a title string passed in the default
            // style.
            6 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Cloudflare Bypass",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Branches 7, 8 and 9 pass Color2.white as the label color, and their flag integer
            // differs from that of the default-colored labels. Branches 8 and 9 are identical:
            // both show Cancel in white.
            7 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    // Close in white here, whereas branch 11 shows the same word with no color
                    // given.
                    Text.text(
                        "Close",
                        null,
                        Color2.white,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0x186,
                        0,
                        0x1fffa
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders Cancel in white, the same as branch 9.
            8 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Cancel",
                        null,
                        Color2.white,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0x186,
                        0,
                        0x1fffa
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders Cancel in white, the same as branch 8.
            9 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Cancel",
                        null,
                        Color2.white,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0x186,
                        0,
                        0x1fffa
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a Refresh button label in the default style.
            10 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Refresh",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders Close with no color of its own. Compare branch 7, which passes white.
            11 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Close",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Unlike the other branches, this one receives an Int, a Long and a Double rather than
            // a scope, a composer and flags. A value of any other type throws at its cast before
            // the method returns.
            12 -> {
                val i = p1 as Int
                p2 as Long
                p3 as Double
                val downloadManager = DownloadManager.instance
                return Unit2.instance
            }
            // Renders a Cancel label in the default style, as in branches 4 and 16.
            13 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Cancel",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders the Add poll option label in the default style.
            14 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Add poll option",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders the Retry label in the default style.
            15 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Retry",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a Cancel label in the default style, the same as branch 13.
            16 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    Text.text(
                        "Cancel",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a card whose flags are widened before use. If bits 1 and 2 (mask 0x6) are
            // both clear, the composer is asked whether dismissHandle changed, and 4 or 2 is
            // added. Example: i2 = 0 with a changed handle gives 4; i2 = 0 with an unchanged one
            // gives 2; i2 = 6 is kept as 6 and the composer is not asked.
            17 -> {
                val dismissHandle = p1 as DismissHandle
                val composer = p2 as Composer
                val i2 = p3 as Int
                val p32 = if (i2 and 0x6 == 0) i2 or if (composer.changedValue(dismissHandle)) 4 else 2 else i2
                // Here the skip test masks with 0x13 and compares against 18. So only bits 1 and 4
                // set with bit 0 clear leads to skipping. p32 = 18 gives false; p32 = 20 gives 20
                // and 0x13 = 16, which is not 18, so the body runs.
                if (composer.shouldExecute(
                        p32 and 0x1,
                        p32 and 0x13 != 18
                    )
                ) {
                    // Accent is passed as the card's first color and onAccent as its second. The
                    // shape is rounded(8).
                    val cardColorsCardColors1 = ColorTokens.accent()
                    val cardColors = ColorTokens.onAccent()
                    // dismissHandle is forwarded to the card. p32 and 0xe keeps only bits 1 to 3,
                    // which carries the changed-or-unchanged answer into the card call. With p32 =
                    // 4, 4 and 0xe is 4.
                    CardView.card(
                        dismissHandle,
                        null,
                        DensityKt.rounded(8),
                        cardColorsCardColors1,
                        cardColors,
                        0L,
                        0L,
                        0L,
                        composer,
                        p32 and 0xe,
                        0x1c6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a link-styled label: 13 sp, with its color and weight from
            // ColorTokens.linkText() and FontFamilies.linkWeight.
            18 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    // This is a color token, despite the variable's name.
                    var contextModifier = ColorTokens.linkText()
                    val modifier = ResultKt2.sp(13)
                    Text.text(
                        "Forgot password?",
                        null,
                        contextModifier,
                        modifier,
                        FontFamilies.linkWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0x30c06,
                        0,
                        0x1ffd2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a 12 sp label in white at 70% alpha, the same style as branch 20.
            19 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    val textUnit = ResultKt2.sp(12)
                    Text.text(
                        "Switch back",
                        null,
                        Color2.withAlpha(0.7f, Color2.white),
                        textUnit,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0xd86,
                        0,
                        0x1fff2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders the same 12 sp, 70% white style as branch 19, with longer text.
            20 -> {
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    val textUnit = ResultKt2.sp(12)
                    Text.text(
                        "Switch to backup domain",
                        null,
                        Color2.withAlpha(0.7f, Color2.white),
                        textUnit,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0xd86,
                        0,
                        0x1fff2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Returns a Modifier, not Unit2: the incoming modifier is extended with a draw layer
            // built from the current color. There is no shouldExecute test here, so the replace
            // group is opened and closed on every call.
            21 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val integer = p3 as Int
                composer.startReplaceGroup(-0x7ec5e7f9)
                // The color comes from the ColorHolderLocal composition local. A provided value
                // that is not a ColorHolder throws at the cast.
                val colorHolder = composer.consume(ColorHolderLocal.local) as ColorHolder
                val alignment = colorHolder.color
                val changed = composer.changed(alignment)
                // Example: on the first call the slot holds ComposeEmptyHolder.empty, so a holder
                // is created and stored. A later call with the same color returns the stored
                // holder. A call with a new color creates and stores a fresh one.
                var obj = composer.rememberedValue()
                // Rebuild the remembered draw lambda when the color changes.
                if (changed || obj === ComposeEmptyHolder.empty) {
                    // The holder gets the color and 1. It is later cast to UnaryFunction? for
                    // drawWith, so a stored value of another type would throw at that cast.
                    obj = Function3Holder(alignment, 1)
                    composer.updateRememberedValue(obj)
                }
                // then keeps the caller's modifier first and appends the draw layer after it.
                val cComposedModifierFactoryWithId =
                    modifier.then(Alignment2.drawWith(ModifierCompanion.instance, obj as UnaryFunction?))
                // Closes the group opened by startReplaceGroup before the modifier is returned, so
                // the group is balanced on every path through this branch.
                composer.end(false)
                return cComposedModifierFactoryWithId
            }
            // Wraps a two-argument composable: it works out whether the function instance changed,
            // then invokes it with the composer and part of the flags.
            22 -> {
                val function2 = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                val integer = p3 as Int
                var i2 = integer
                // If bits 1 and 2 are clear, changedInstance decides: 4 for a new instance, 2 for
                // the same one. Example: integer = 0 with the same function as last time gives i2
                // = 2, which runs the body because 2 and 0x13 is 2, not 18.
                if (integer and 0x6 == 0) {
                    i2 = integer or if (composer.changedInstance(function2)) 4 else 2
                }
                // Only i2 values whose bits 0, 1 and 4 read exactly 0b10010, such as 18, lead to
                // skipping here.
                if (composer.shouldExecute(
                        i2 and 0x1,
                        i2 and 0x13 != 18
                    )
                ) {
                    // function2 receives the composer and i2 and 0xe. With i2 = 4 that is 4; with
                    // i2 = 7 it is 6, so bit 0 is never passed on.
                    function2.invoke(composer, i2 and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a lazy-list item that is only a spacer with a height of 10.
            23 -> {
                val lazyListScope = p1 as ScrollAnimators
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    val modifier = Brushes.height(ModifierCompanion.instance, 10)
                    PaddingModifiers.spacer(composer, modifier)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a lazy-list item: a white indicator of size 24, centered in a full-width box
            // 96 high. It uses the same hand-built box node sequence as branch 0.
            24 -> {
                val lazyListScope = p1 as ScrollAnimators
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    val modifier = Brushes.height(
                        Brushes.fillMaxWidth(
                            ModifierCompanion.instance,
                            1f
                        ), 96
                    )
                    val boxMeasurePolicy = AlignmentHelper.boxMeasurePolicy(
                        Alignment.center,
                        false
                    )
                    val i = composer.compositeKeyHash
                    val imap = composer.currentLocalMap()
                    val modifier2 = ComposedModifierKt.materialize(composer, modifier)
                    LayoutNodeCompanion.instance.javaClass
                    val supplier = ComposeKeys.nodeFactory
                    // Opens the box node; the end(true) below closes it once the indicator has
                    // been emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(supplier)
                    } else {
                        composer.useNode()
                    }
                    val composeKeys = ComposeKeys.setMeasurePolicy
                    ComposerOps.set(composer, boxMeasurePolicy, composeKeys)
                    val composeKeys2 = ComposeKeys.setLocalMap
                    ComposerOps.set(composer, imap, composeKeys2)
                    // Folds the key hash the same way as branch 0: 5 stays 5 and -1 becomes 0.
                    val integer = java.lang.Long.hashCode(i.toLong())
                    val composeKeys3 = ComposeKeys.setCompositeKeyHash
                    ComposerOps.setHash(composer, integer, composeKeys3)
                    val composeKeys4 = ComposeKeys.applyOnUpdate
                    ComposerOps.applyUpdate(composer, composeKeys4)
                    val composeKeys5 = ComposeKeys.setModifier
                    ComposerOps.set(composer, modifier2, composeKeys5)
                    val modifier3 = Brushes.size(ModifierCompanion.instance, 24)
                    val cColor = Color2.white
                    // Unlike branch 0, this indicator gets its own size modifier and uses white
                    // instead of the accent color.
                    CircularIndicator.indicator(2, 0, 0x1b6, 0x18, cColor, 0L, composer, modifier3)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a lazy-list item that shows one message through MessageIcons.emptyMessage.
            25 -> {
                val lazyListScope = p1 as ScrollAnimators
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    MessageIcons.emptyMessage("Watch activity hidden", composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a lazy-list item that delegates to MessageIcons.placeholderItem with 0 as
            // its first argument.
            26 -> {
                val lazyListScope = p1 as ScrollAnimators
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    MessageIcons.placeholderItem(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders the same kind of item as branch 25, with different text.
            27 -> {
                val lazyListScope = p1 as ScrollAnimators
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    MessageIcons.emptyMessage("No watchlist matches", composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            // Renders a lazy-list item that is a spacer with a height of 24, the trailing
            // counterpart of branch 23's height of 10.
            28 -> {
                val lazyListScope = p1 as ScrollAnimators
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    PaddingModifiers.spacer(composer, Brushes.height(ModifierCompanion.instance, 24))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
            else -> {
                // Handles every index outside 0 to 28 and shows the Sign in label in the default
                // style.
                val buttonScope = p1 as ButtonScope
                val composer = p2 as Composer
                if (composer.shouldExecute(
                        p3 as Int and 0x1,
                        p3 and 0x11 != 16
                    )
                ) {
                    // Uses the same call shape and flags as the other default-colored button
                    // labels; only the string differs.
                    Text.text(
                        "Sign in",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        0x1fffe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit2.instance
            }
        }
    }
}
