/*
 * Implements one two-argument function object whose behavior is picked by an integer kind fixed at
 * construction, so each kind stands for a separate small piece of UI or lookup logic. Most kinds
 * take a Composer and an Int of flags, ask shouldExecute whether to emit, and then either render
 * one icon, text label or styled box or tell the composer to skip to the end of its group. Kinds
 * 19 and 20 instead resolve serializers from a TypeRef and a type-argument list, kind 23 maps a
 * scroll container to a ListHelper selection, and kinds 21, 22 and 24 delegate to other renderers.
 */
package app.player2

import app.api.ApiUtils
import app.builtins.Nullables
import app.cast.CastLoader
import app.chat.ChatContent
import app.chat.field.PathBuilder
import app.colors.TintColors
import app.compose.Icon
import app.compose.Text
import app.belvirel.jobs.ScrollDirection
import app.graphics.BrushWrapper
import app.graphics.Color2
import app.graphics.Shapes
import app.graphics.vector.ImageVectorBuilder
import app.graphics.vector.ImageVectorDefaults
import app.icons.ActionIcons
import app.icons.ChatTokenPart
import app.icons.IconCache
import app.icons.ListHelper
import app.icons.MediaIcons
import app.icons.SeasonInfo
import app.messages.MessageIcons2
import app.modules.Modules
import app.graphics.ColorPalette
import app.render.RenderScope
import app.scroll.ScrollContainer
import app.selectors.SelectorFactory
import app.snapshot.Composer
import app.snapshot.ComposerOps
import app.text.TextUnits
import app.theme.ColorTokens
import app.typeargs.TypeArgsProvider
import reflect.FrameFactory
import app.types.TypeRef
import app.ui.ModifierCompanion
import app.ui.draw.ClipModifiers
import app.ui.foundation.BackgroundModifiers
import app.ui.layout.AlignmentHelper
import app.ui.layout.PaddingModifiers
import app.ui.layout.SizeModifiers
import app.ui.shape.DensityKt
import app.snapshot.shouldExecute

/**
 * Instances hold no state besides kind, so one object can be invoked repeatedly; the caller must
 * pass argument types that match the kind, since every branch casts first and second unchecked and
 * a mismatch throws ClassCastException.
 */
class ScreenContentRenderer(private val kind: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored; only the kind selects the content.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Returns Unit for every rendering kind, the serializer or null from kinds 19 and 20, and
     * whatever ListHelper.select yields for kind 23.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Kinds 0 to 28 have dedicated branches; any other value, negative ones included, falls to
        // the else branch and draws the search placeholder.
        when (this.kind) {
            0 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                // The flags are split into their low bit and a test of the low two bits against 2:
                // flags = 2 gives (0, false), flags = 3 gives (1, true) and flags = 0 gives (0,
                // true); shouldExecute decides from these whether this call emits content.
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Kinds 0, 1, 2, 4, 5 and 6 share this shape: an icon from a helper, sized
                    // square with SizeModifiers.size on the empty modifier and tinted
                    // Color2.FOREGROUND; only the source, the label and the edge length change,
                    // here 26 with the label Settings.
                    Icon.render(
                        IconCache.settings(),
                        "Settings",
                        SizeModifiers.size(modifier, 26f),
                        Color2.FOREGROUND,
                        composer,
                        3504,
                        0
                    )
                } else {
                    // When shouldExecute is false nothing is emitted, and skipToGroupEnd is the
                    // only composer call on this path.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val imageVector = ListHelper.listIcon()
                    // A null content description is passed for kinds 1, 2, 4 and 5, so those icons
                    // carry no label text; kinds 0 and 6 pass a label.
                    val contentDescription: String? = null
                    // An edge length of 32 makes this the largest icon among the sized kinds.
                    Icon.render(
                        imageVector,
                        contentDescription,
                        SizeModifiers.size(modifier, 32f),
                        Color2.FOREGROUND,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val imageVector = ActionIcons.icon()
                    val contentDescription: String? = null
                    Icon.render(
                        imageVector,
                        contentDescription,
                        SizeModifiers.size(modifier, 20f),
                        Color2.FOREGROUND,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The same 24 feeds the builder's first two dimension arguments and the
                    // SizeModifiers.size edge, keeping them equal; the next two builder arguments
                    // are fixed at 24 and do not follow it.
                    val size = 24f
                    // A new ImageVectorBuilder is created on every executed call; unlike kind 8,
                    // the finished vector is not stored anywhere.
                    val builder = ImageVectorBuilder("PictureInPictureCustom", size, size, 24.0f, 24.0f, 0L, 0, false, 224)
                    val strokeColor = Color2.FOREGROUND
                    val stroke = BrushWrapper(strokeColor)
                    val cache = ImageVectorDefaults.DEFAULT
                    // The outline uses relative arcs of radius 2: from (4,6) across to (20,6), arc
                    // to (22,8), down to (22,16), arc to (20,18), left to (4,18), arc to (2,16),
                    // up to (2,8) and arc back to (4,6), giving a 20 by 12 rounded rectangle.
                    val b = PathBuilder(2, false)
                    b.moveTo(4.0f, 6.0f); b.horizontalLineTo(20.0f)
                    b.arcToRelative(2.0f, 2.0f, false, true, 2.0f, 2.0f); b.verticalLineTo(16.0f)
                    b.arcToRelative(2.0f, 2.0f, false, true, -2.0f, 2.0f); b.horizontalLineTo(4.0f)
                    b.arcToRelative(2.0f, 2.0f, false, true, -2.0f, -2.0f); b.verticalLineTo(8.0f)
                    b.arcToRelative(2.0f, 2.0f, false, true, 2.0f, -2.0f)
                    b.close()
                    // A second closed subpath inside the outline spans x 13 to 19 and y 12 to 16,
                    // a 6 by 4 rectangle in its lower right.
                    b.moveTo(13.0f, 12.0f); b.horizontalLineTo(19.0f); b.verticalLineTo(16.0f); b.horizontalLineTo(13.0f); b.close()
                    // Both subpaths go into one addPath call, which gets null in the slot where
                    // kind 8 passes its fill brush and the foreground brush in the next slot,
                    // where kind 8 passes null.
                    ImageVectorBuilder.addPath(builder, b.nodes, 0, null, stroke, 2.0f, 1, 1, 4.0f, 14336)
                    // Icon.render receives the freshly built vector and is tinted with the same
                    // foreground color that was used to make the brush.
                    Icon.render(
                        builder.build(),
                        "Picture in picture",
                        SizeModifiers.size(modifier, size),
                        strokeColor,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val imageVector = ChatTokenPart.icon()
                    val contentDescription: String? = null
                    Icon.render(
                        imageVector,
                        contentDescription,
                        SizeModifiers.size(modifier, 24f),
                        Color2.FOREGROUND,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val imageVector = MediaIcons.icon()
                    val contentDescription: String? = null
                    Icon.render(
                        imageVector,
                        contentDescription,
                        SizeModifiers.size(modifier, 24f),
                        Color2.FOREGROUND,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val imageVector = ApiUtils.commentsIcon()
                    // Kinds 0 and 6 are the only helper-icon kinds with a label; this one uses
                    // Comments at edge 22.
                    val contentDescription: String? = "Comments"
                    Icon.render(
                        imageVector,
                        contentDescription,
                        SizeModifiers.size(modifier, 22f),
                        Color2.FOREGROUND,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Kinds 7, 10 and 26 draw the result of o_2.y() labeled Back with no size
                    // modifier; they differ in tint (here ColorTokens.PRIMARY,
                    // TintColors.backTint() in kind 10 and Color2.FOREGROUND in kind 26) and in
                    // the integer arguments after the composer.
                    val imageVector = com.google.android.gms.internal.cast.o_2.y()
                    val contentDescription: String? = "Back"
                    Icon.render(
                        imageVector,
                        contentDescription,
                        null,
                        ColorTokens.PRIMARY,
                        composer,
                        3120,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The delete-sweep vector is built on the first executed call only and stored
                    // in ColorPalette.deleteSweepIcon; later calls find the field non-null and
                    // reuse it, so edits to the path below take effect only while that field is
                    // null.
                    val imageVector = ColorPalette.deleteSweepIcon ?: run {
                        val builder = ImageVectorBuilder("Filled.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val cache = ImageVectorDefaults.DEFAULT
                        val fill = BrushWrapper(Color2.FILL)
                        val b = PathBuilder(2, false)
                        // Three bars start at x = 15: at y 16 to 18 four units long, at y 8 to 10
                        // seven long, and at y 12 to 14 six long.
                        b.moveTo(15.0f, 16.0f); b.horizontalLineToRelative(4.0f); b.verticalLineToRelative(2.0f); b.horizontalLineToRelative(-4.0f); b.close()
                        b.moveTo(15.0f, 8.0f); b.horizontalLineToRelative(7.0f); b.verticalLineToRelative(2.0f); b.horizontalLineToRelative(-7.0f); b.close()
                        b.moveTo(15.0f, 12.0f); b.horizontalLineToRelative(6.0f); b.verticalLineToRelative(2.0f); b.horizontalLineToRelative(-6.0f); b.close()
                        // The body runs from (3,18) with a curved corner to (5,20), across to
                        // (11,20), curves to (13,18), then goes up to (13,8), left to (3,8) and
                        // down 10 back to (3,18).
                        b.moveTo(3.0f, 18.0f); b.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f); b.horizontalLineToRelative(6.0f)
                        b.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f); b.lineTo(13.0f, 8.0f); b.lineTo(3.0f, 8.0f); b.verticalLineToRelative(10.0f); b.close()
                        // The lid goes from (14,5) left to (11,5), diagonally to (10,4), across to
                        // (6,4), down to (5,5), left to (2,5), down to (2,7) and right 12 to
                        // (14,7) before closing.
                        b.moveTo(14.0f, 5.0f); b.horizontalLineToRelative(-3.0f); b.lineToRelative(-1.0f, -1.0f); b.lineTo(6.0f, 4.0f); b.lineTo(5.0f, 5.0f)
                        b.lineTo(2.0f, 5.0f); b.verticalLineToRelative(2.0f); b.horizontalLineToRelative(12.0f); b.close()
                        // All five subpaths share one addPath call with the Color2.FILL brush, so
                        // they use a single fill.
                        ImageVectorBuilder.addPath(builder, b.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f, 14336)
                        builder.build().also {
                            ColorPalette.deleteSweepIcon = it
                        }
                    }
                    // Rendering uses ColorTokens.SECONDARY, edge 20 and the label Clear chat; the
                    // stored vector is reused whatever these values are.
                    Icon.render(imageVector, "Clear chat", SizeModifiers.size(modifier, 20f), ColorTokens.SECONDARY, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Kind 9 passes both ColorTokens.SECONDARY and TextUnits.of(14); the plain
                    // label kinds 11, 12, 16, 17, 18 and 27 pass 0L in those two slots, and the
                    // else branch sets only a color.
                    Text.render(
                        "Ask me anything...",
                        null,
                        ColorTokens.SECONDARY,
                        TextUnits.of(14),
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
                        3462,
                        0,
                        131058
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Icon.render(com.google.android.gms.internal.cast.o_2.y(), "Back", null, TintColors.backTint(), composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Kinds 11, 12, 16, 17, 18 and 27 differ only in the literal text; every other
                    // argument, including the trailing integers, is identical.
                    Text.render(
                        "Direct video URL",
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
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Text.render(
                        "Poll question",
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
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Kind 13 passes 0L as the tint and no modifier; kind 15 draws the same
                    // FrameFactory.closeIcon() with the label Close and TintColors.closeTint().
                    val imageVector = FrameFactory.closeIcon()
                    val contentDescription: String? = "Remove option"
                    Icon.render(
                        imageVector,
                        contentDescription,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Kind 14 follows the same unsized pattern as kind 15, with the add icon and
                    // TintColors.addTint().
                    Icon.render(SelectorFactory.addIcon(), "New announcement", null, TintColors.addTint(), composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Icon.render(FrameFactory.closeIcon(), "Close", null, TintColors.closeTint(), composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Text.render(
                        "Title",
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
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Text.render(
                        "Markdown body",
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
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Text.render(
                        "Image URL",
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
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                // Kinds 19 and 20 do not render: the arguments are a TypeRef and a list of type
                // arguments, and the lookup result is returned to the caller.
                val key = first as TypeRef
                val typeArguments = second as List<*>
                // The trailing !! throws NullPointerException when serializersFor returns null, so
                // serializerFor is reached only with a non-null result.
                val nullableArgument = ApiUtils.serializersFor(Modules.DEFAULT, typeArguments, true)!!
                // The lookup result is returned unchanged, null included; kind 20 differs only in
                // the first TypeArgsProvider argument and in the wrapping.
                return ApiUtils.serializerFor(key, nullableArgument, TypeArgsProvider(1, typeArguments))
            }
            20 -> {
                val key = first as TypeRef
                val typeArguments = second as List<*>
                val nullableArgument = ApiUtils.serializersFor(Modules.DEFAULT, typeArguments, true)!!
                // A non-null serializer is wrapped by Nullables.nullable; a null one stays null
                // because of the safe call.
                return ApiUtils.serializerFor(key, nullableArgument, TypeArgsProvider(2, typeArguments))?.let { Nullables.nullable(it) }
            }
            21 -> {
                val loader = first as Composer
                (second as Int)
                // The Int argument is cast but discarded; the delegate gets the flags from
                // ComposerOps.updateChangedFlags(1) first and the composer second, and kinds 22
                // and 24 work the same way.
                CastLoader.render(ComposerOps.updateChangedFlags(1), loader)
                return Unit
            }
            22 -> {
                val loader = first as Composer
                (second as Int)
                ChatContent.render(ComposerOps.updateChangedFlags(1), loader)
                return Unit
            }
            23 -> {
                // The first argument is only type-checked, so a value that is not a RenderScope
                // throws before anything is read.
                first as RenderScope
                val packet = second as ScrollContainer
                // The boolean is true only when orientation.value is ScrollDirection.Vertical; any
                // other direction gives false, and a value of another type throws
                // ClassCastException.
                return ListHelper.select(packet.state.position(), (packet.orientation.value as ScrollDirection) == ScrollDirection.Vertical)
            }
            24 -> {
                val loader = first as Composer
                (second as Int)
                MessageIcons2.render(ComposerOps.updateChangedFlags(1), loader)
                return Unit
            }
            25 -> {
                val composer = first as Composer
                val flags = second as Int
                val modifier = ModifierCompanion.EMPTY
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The value 4 is reused as the fourth padding argument and as the height.
                    val radius = 4f
                    // The modifier chain is built from the inside out: padding with 8 in the
                    // second slot, width 42, height 4, a clip to DensityKt.rounded(99), then a
                    // background of foreground at 0.28 alpha with Shapes.DEFAULT;
                    // AlignmentHelper.draw receives the result.
                    AlignmentHelper.draw(
                        BackgroundModifiers.background(
                            ClipModifiers.clip(
                                SizeModifiers.height(
                                    SizeModifiers.width(
                                        PaddingModifiers.padding(modifier, 0.0f, 8f, 0.0f, radius, 5),
                                        42f
                                    ),
                                    radius
                                ),
                                DensityKt.rounded(99)
                            ),
                            Color2.withAlpha(0.28f, Color2.FOREGROUND),
                            Shapes.DEFAULT
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Icon.render(com.google.android.gms.internal.cast.o_2.y(), "Back", null, Color2.FOREGROUND, composer, 3120, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Text.render(
                        "Share anime",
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
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Kind 28 draws the SeasonInfo icon labeled Announcements with no size
                    // modifier and the same trailing integers as kinds 7 and 26.
                    val imageVector = SeasonInfo.icon()
                    val contentDescription: String? = "Announcements"
                    Icon.render(
                        imageVector,
                        contentDescription,
                        null,
                        Color2.FOREGROUND,
                        composer,
                        3120,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The placeholder color is the foreground at 0.45 alpha, computed again on
                    // every executed call.
                    val placeholderColor = Color2.withAlpha(0.45f, Color2.FOREGROUND)
                    // Unlike the plain label kinds, this branch gives Text.render a color but no
                    // size, and its trailing integers differ from theirs.
                    Text.render(
                        "Search anime",
                        null,
                        placeholderColor,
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
                        390,
                        0,
                        131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
