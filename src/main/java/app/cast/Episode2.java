/*
 * Composable lambda whose kind picks one of eleven branches, each shaped by a single boolean flag:
 * track and subtitle rows, tinted or swapped icons, the cached bulleted-list icon, an AppScreens
 * call, dialog titles, a loading or refresh button, a room-leaving message placed in a hand-built
 * layout node, and an ascending or descending sort icon. invoke receives the Composer and an
 * Integer of changed bits. Most branches first ask the composer whether to run; when the answer is
 * no they call skipToGroupEnd, which leaves the earlier output in place.
 */
package app.cast;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import api.ApiUtils;

import drawing.BuilderUtil;

import androidx.compose.ui.graphics.*;
import graphics.Color;

import icons.ActionIcons;
import icons.ColorFilterKt;
import icons.IconProvider;
import icons.IconSource;
import icons.OrderIcons;

import kotlin.jvm.functions.Function2;

import lang.Unit2;

import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.ConstraintsCache;
import layout.Direction;
import layout.SizeModifierKt;

import material.IconButton;
import material.IconLoading;
import material.TextWrapper;

import kotlin.jvm.functions.*;
import node.ComposeKeys;
import node.LayoutNodeCompanion;

import androidx.compose.ui.graphics.vector.PathBuilder;

import app.snapshot.ComposerOps;

import app.schedule.AppScreens;

import theme.Palette;

import streaming.Alignment;
import streaming.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import streaming.ModifierCompanion;

import units.ResultKt2;

import androidx.compose.ui.graphics.vector.*;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;

/**
 * Kinds 0 to 9 each have their own case. Every kind from 10 up, and any negative kind, falls to
 * the sort icon branch.
 */
public final class Episode2 implements Function2 {
    public final int kind;
    public final boolean flag;

    /**
     * The first int is not stored, so this constructor builds the same object as the two-argument
     * one at the end, with kind and flag given in swapped order.
     */
    public Episode2(int i, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The empty modifier companion is the base that each size call extends.
        androidx.compose.ui.Modifier modifierCompanion = ModifierCompanion.INSTANCE;
        kotlin.Unit unit2 = Unit2.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Kinds 0, 1 and 5 delegate without a skip check, always passing the stored flag
                // and flags derived from 1.
                int changedFlags = ComposerOps.changedFlags(1);
                ExternalTrack.TrackRow(this.flag, composer, changedFlags);
                return unit2;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ExternalTrack.SubtitleTrackRow(this.flag, composer2, ComposerOps.changedFlags(1));
                return unit2;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // shouldExecute is given whether the low two changed bits differ from 2, plus bit
                // 0; when it answers false, nothing is drawn.
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector defaultIcon = ColorFilterKt.getDefaultIcon();
                    // Flag true tints the icon with Highlight and false tints it with Muted, at a
                    // fixed size of 22.
                    long color = this.flag ? Color.Highlight : Color.Muted;
                    IconLoading.show(defaultIcon, null, SizeModifierKt.size(modifierCompanion, 22), color, composer3, 432, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit2;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer4.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The list icon is built once and then reused from the cache.
                    androidx.compose.ui.graphics.vector.ImageVector cachedIcon = ApiUtils.cachedIcon;
                    if (cachedIcon == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("AutoMirrored.Filled.FormatListBulleted", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, true, 96);
                        int defaultFlags = ImageVectorDefaults.DEFAULT_FLAGS;
                        androidx.compose.ui.graphics.SolidColor solidColor = app.graphics.BrushWrapperKt.BrushWrapper(Color.Foreground);
                        // The path first draws three dots of radius 1.5 centred at x=4 and at
                        // y=12, 6 and 18, each made of four curve segments that return to its
                        // start point.
                        PathBuilder start = BuilderUtil.start(4.0f, 10.5f);
                        start.curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                        start.reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f);
                        start.reflectiveCurveToRelative(1.5f, -0.67f, 1.5f, -1.5f);
                        start.reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f);
                        start.close();
                        start.moveTo(4.0f, 4.5f);
                        start.curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                        start.reflectiveCurveTo(3.17f, 7.5f, 4.0f, 7.5f);
                        start.reflectiveCurveTo(5.5f, 6.83f, 5.5f, 6.0f);
                        start.reflectiveCurveTo(4.83f, 4.5f, 4.0f, 4.5f);
                        start.close();
                        start.moveTo(4.0f, 16.5f);
                        start.curveToRelative(-0.83f, 0.0f, -1.5f, 0.68f, -1.5f, 1.5f);
                        start.reflectiveCurveToRelative(0.68f, 1.5f, 1.5f, 1.5f);
                        start.reflectiveCurveToRelative(1.5f, -0.68f, 1.5f, -1.5f);
                        start.reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f);
                        start.close();
                        // Three bars 14 wide and 2 tall follow, running from x=7 to 21: one at y
                        // 17 to 19, one at y 11 to 13, and the top one at y 5 to 7, which ends
                        // with appendArc given 21, 5, 7, 5.
                        start.moveTo(7.0f, 19.0f);
                        start.horizontalLineToRelative(14.0f);
                        start.verticalLineToRelative(-2.0f);
                        start.lineTo(7.0f, 17.0f);
                        start.verticalLineToRelative(2.0f);
                        start.close();
                        start.moveTo(7.0f, 13.0f);
                        start.horizontalLineToRelative(14.0f);
                        start.verticalLineToRelative(-2.0f);
                        start.lineTo(7.0f, 11.0f);
                        start.verticalLineToRelative(2.0f);
                        start.close();
                        start.moveTo(7.0f, 5.0f);
                        start.verticalLineToRelative(2.0f);
                        start.horizontalLineToRelative(14.0f);
                        BuilderUtil.appendArc(start, 21.0f, 5.0f, 7.0f, 5.0f);
                        // The whole path is added as one node list filled with the solid
                        // Foreground brush.
                        ImageVectorBuilder.addPath(imageVectorBuilder, start.getNodes(), 0, solidColor, null, 1.0f, 0, 2, 1.0f, 14336);
                        androidx.compose.ui.graphics.vector.ImageVector build = imageVectorBuilder.build();
                        // Writing to the shared static means that later invocations of any
                        // Episode2 instance, not just this one, take the cached vector.
                        ApiUtils.cachedIcon = build;
                        cachedIcon = build;
                    }
                    // Uses the same tint rule and size 22 as kind 2.
                    long color2 = this.flag ? Color.Highlight : Color.Muted;
                    IconLoading.show(cachedIcon, null, SizeModifierKt.size(modifierCompanion, 22), color2, composer4, 432, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit2;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (composer5.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Kinds 4 and 8 run identical code: the primary icon when flag is true and the
                    // fallback otherwise, always tinted Muted at size 26.
                    androidx.compose.ui.graphics.vector.ImageVector icon = this.flag ? IconSource.getPrimary() : IconProvider.getFallback();
                    long tint = Color.Muted;
                    IconLoading.show(icon, null, SizeModifierKt.size(modifierCompanion, 26), tint, composer5, 3504, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit2;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = ComposerOps.changedFlags(1);
                AppScreens.set(this.flag, composer6, changedFlags2);
                return unit2;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (composer7.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Flag true shows the question about adding an extension repository, and false
                    // the question about installing an extension.
                    TextWrapper.show(this.flag ? "Add Extension Repository?" : "Install this Extension?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit2;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if (composer8.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // The two branches open replaceable groups with different keys, so flipping
                    // flag swaps the content rather than updating one group in place.
                    if (this.flag) {
                        composer8.startReplaceableGroup(1100060992);
                        Modifier size = SizeModifierKt.size(modifierCompanion, 22);
                        // True shows a size-22 IconButton in the accent color; false shows the
                        // Refresh icon in the same accent color.
                        IconButton.show(2, 0, 390, 24, Palette.accentColor(), 0L, composer8, size);
                        composer8.endReplaceGroup();
                    } else {
                        composer8.startReplaceableGroup(1100279883);
                        IconLoading.show(ActionIcons.refreshIcon(), "Refresh", null, Palette.accentColor(), composer8, 48, 4);
                        composer8.endReplaceGroup();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit2;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if (composer9.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon2 = this.flag ? IconSource.getPrimary() : IconProvider.getFallback();
                    long tint2 = Color.Muted;
                    IconLoading.show(icon2, null, SizeModifierKt.size(modifierCompanion, 26), tint2, composer9, 3504, 0);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit2;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if (composer10.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Kind 9 builds a layout node by hand. It remembers a Start-aligned Direction,
                    // then reads the composite key hash and the current locals and materializes
                    // the modifier, all before startNode.
                    Direction rememberConstraints = ConstraintsCache.rememberConstraints(AlignmentBoxKt.INSTANCE, Alignment.Start, composer10, 0);
                    int keyHash = Long.hashCode(composer10.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer10.getCurrentCompositionLocalMap();
                    Modifier materialize = ComposedModifierKt.materialize(composer10, modifierCompanion);
                    LayoutNodeCompanion.INSTANCE.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.Constructor;
                    composer10.startNode();
                    // During insertion a new node is created from the Constructor factory; on
                    // recomposition the existing node is reused.
                    if (composer10.getInserting()) {
                        composer10.createNode(columnStyle);
                    } else {
                        composer10.useNode();
                    }
                    // These setters push the values gathered above into the current node, so they
                    // must run between startNode and endNode.
                    ComposerOps.set(composer10, rememberConstraints, ComposeKeys.SetAlignment);
                    ComposerOps.set(composer10, localMap, ComposeKeys.SetLocals);
                    ComposerOps.setInt(composer10, keyHash, ComposeKeys.SetKeyHash);
                    ComposerOps.setUpdate(composer10, ComposeKeys.Update);
                    ComposerOps.set(composer10, materialize, ComposeKeys.SetModifier);
                    // Flag true picks the text about closing the room or passing host, and false
                    // the text saying that leaving closes it. Both use 14 sp and the secondary
                    // text color.
                    TextWrapper.show(this.flag ? "Close the room for everyone, or make the next member host and leave." : "No other members are in this room. Leaving will close it.", null, Palette.secondaryTextColor(), ResultKt2.getSp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 3072, 0, 131058);
                    // endNode closes the node group opened by startNode.
                    composer10.endNode();
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit2;
            default:
                Composer composer11 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if (composer11.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    // Flag chooses icon and label together, ascending for true and descending for
                    // false, tinted with the palette icon color.
                    IconLoading.show(this.flag ? ActionIcons.ascendingIcon() : OrderIcons.descendingIcon(), this.flag ? "Ascending" : "Descending", null, Palette.iconTint(), composer11, 0, 4);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit2;
        }
    }

    /**
     * Takes flag first and builds the same object as the three-argument constructor.
     */
    public Episode2(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }
}
