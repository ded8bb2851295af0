/*
 * Supplies one composable UI fragment per integer index. A construction-time index picks a branch
 * of invoke, which receives a Composer and an Integer of change flags as untyped arguments and
 * returns Unit2.instance on every path. Indices 0 to 16 and 23 are handled inline, 17 to 22 and 24
 * to 28 go to private helpers of the same shape, and every other value falls to the default
 * branch. Most branches draw one icon through Icon.draw; two emit a row node holding a small icon
 * and a label, and one shows a single line of text. Several vectors are built from path commands
 * once and then kept in static fields of other classes, so every later call from any instance
 * reuses them, while five helpers build a new vector each time their body runs.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.animation.AnimationSpec;
import app.biometric.BiometricCallbackBase;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.comments.LogTag;
import app.comments.ThresholdHolder;
import app.compose.Icon;
import app.compose.Text;
import app.core.Unit2;
import app.factory.IconFactory;
import app.fonts.FontFamilies;
import androidx.compose.ui.graphics.*;
import app.graphics.Color2;
import app.iconcache.BookmarkIcons;
import app.iconcache.ContextElements;
import app.icons.IconSetA;
import app.icons.IconSetB;
import app.icons.IconSetC;
import app.icons.IconSetD;
import app.icons.IconSetE;
import app.icons.IconSetF;
import app.icons.ListHelper;
import kotlin.jvm.functions.*;
import app.node.ComposeKeys;
import app.node.LayoutNodeCompanion;
import app.pathutil.BuilderUtil;
import app.result.ResultKt2;
import app.selector.SelectorFactory;
import app.session.ChatSessionFactory;
import app.snapshot.ComposerOps;
import app.suspend.CloseableUtils;
import app.theme.ColorTokens;
import app.ui.Alignment;
import app.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.layout.SizeModifiers;
import app.vector.ArcToNode;
import app.vector.CloseNode;
import app.vector.CurveToNode;
import androidx.compose.ui.graphics.vector.*;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;
import app.vector.MoveToNode;
import app.vector.RelativeCurveToNode;
import app.vector.RelativeLineToNode;
import app.vector.RelativeMoveToNode;
import com.google.android.gms.internal.cast.o_2;
import java.util.ArrayList;
import kotlin.jvm.functions.Function2;
import reflect.FrameFactory;

// Composable icon and label lambdas, the one drawn is chosen by index.
public final class IconComposableLambda implements Function2 {
    /**
     * Selects the branch of invoke; it is fixed at construction and read nowhere else in this
     * class. Values 0 to 28 have their own branch, and any other int, negative ones included,
     * draws the default icon.
     */
    public final int index;

    /**
     * Accepts any int with no range check, so a value past 28 is not an error here; it simply
     * reaches the default branch each time invoke runs.
     */
    public IconComposableLambda(int index) {
        this.index = index;
    }

    /**
     * Runs for index 22. It draws a vector made of three small eight-cornered star shapes, a long
     * bar with curved corners and a small square inside that bar, tinted with Color2.iconTint. The
     * vector is built only while ContextElements.autoFixHighIcon is null and is then stored there,
     * so later calls, from this or any other instance, skip all the path work and draw the stored
     * object.
     */
    private final Object drawAutoFixHighIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The shared field is read first; a non-null value means the vector already exists,
            // and whatever object is stored there is what gets drawn, even if other code put it
            // there.
            androidx.compose.ui.graphics.vector.ImageVector imageLoader = ContextElements.autoFixHighIcon;
            if (imageLoader == null) {
                // A builder sized 24 by 24; every point reached by the paths below lies inside
                // that square, between 0 and 24 on both axes.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.AutoFixHigh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int i = ImageVectorDefaults.defaultValue;
                // The fill brush is made from Color2.iconFill only at build time. Because the
                // result is cached, later draws keep this brush, while Color2.iconTint, passed to
                // Icon.draw, is read again on every call.
                androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                // First star, around 7.5,4.5: the path starts from the points 7.5,5.6 and 10,7,
                // then runs through 8.6,4.5, 10,2, 7.5,3.4 and 5,2 before the closing helper call
                // finishes the shape.
                PathBuilder pathBuilder = BuilderUtil.startWithLine(7.5f, 5.6f, 10.0f, 7.0f);
                pathBuilder.lineTo(8.6f, 4.5f);
                pathBuilder.lineTo(10.0f, 2.0f);
                pathBuilder.lineTo(7.5f, 3.4f);
                pathBuilder.lineTo(5.0f, 2.0f);
                BuilderUtil.closeWithRelativeLine(pathBuilder, 1.4f, 2.5f, 5.0f, 7.0f);
                // Second star, lower right: from 19.5,15.4 it goes to 17,14, then 1.4,2.5 further
                // to 18.4,16.5, then to 17,19, then 2.5,-1.4 further to 19.5,17.6, then to 22,19.
                pathBuilder.moveTo(19.5f, 15.4f);
                pathBuilder.lineTo(17.0f, 14.0f);
                pathBuilder.lineToRelative(1.4f, 2.5f);
                pathBuilder.lineTo(17.0f, 19.0f);
                pathBuilder.lineToRelative(2.5f, -1.4f);
                pathBuilder.lineTo(22.0f, 19.0f);
                BuilderUtil.closeWithRelativeLine(pathBuilder, -1.4f, -2.5f, 22.0f, 14.0f);
                // Third star, fully traced: 22,2 to 19.5,3.4 to 17,2 to 18.4,4.5 to 17,7 to
                // 19.5,5.6 to 22,7 to 20.6,4.5, and close returns to 22,2. Its outer and inner
                // corners sit evenly around 19.5,4.5.
                pathBuilder.moveTo(22.0f, 2.0f);
                pathBuilder.lineToRelative(-2.5f, 1.4f);
                pathBuilder.lineTo(17.0f, 2.0f);
                pathBuilder.lineToRelative(1.4f, 2.5f);
                pathBuilder.lineTo(17.0f, 7.0f);
                pathBuilder.lineToRelative(2.5f, -1.4f);
                pathBuilder.lineTo(22.0f, 7.0f);
                pathBuilder.lineToRelative(-1.4f, -2.5f);
                pathBuilder.close();
                // The bar: the straight lines to 1.29,18.96 and 16.7,11.05 form its long sides,
                // and short relative curves turn each corner. Tracing the lower end, 1.29,18.96
                // curves to 1.29,20.37, steps 2.34,2.34 to 3.63,22.71, and curves to 5.04,22.71.
                pathBuilder.moveTo(14.37f, 7.29f);
                pathBuilder.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                pathBuilder.lineTo(1.29f, 18.96f);
                pathBuilder.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
                pathBuilder.lineToRelative(2.34f, 2.34f);
                pathBuilder.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
                pathBuilder.lineTo(16.7f, 11.05f);
                pathBuilder.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                pathBuilder.lineToRelative(-2.33f, -2.35f);
                pathBuilder.close();
                // The small square: its four relative steps, -2.12,-2.12 then 2.44,-2.44 then
                // 2.12,2.12 then -2.44,2.44, add up to 0,0, so the path is back at 13.34,12.78
                // when close runs.
                pathBuilder.moveTo(13.34f, 12.78f);
                pathBuilder.lineToRelative(-2.12f, -2.12f);
                pathBuilder.lineToRelative(2.44f, -2.44f);
                pathBuilder.lineToRelative(2.12f, 2.12f);
                pathBuilder.lineToRelative(-2.44f, 2.44f);
                pathBuilder.close();
                // Adds every node gathered above as one path. The brush is in the fourth argument
                // with null after it; the five helpers that build a fresh vector each run put null
                // fourth and the brush fifth, with different numbers after it, so keep each
                // group's argument set intact when copying a pattern.
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), 0, brushWrapper, null, 1.0f, 0, 2, 1.0f, 14336);
                // The vector is built once and written to the shared field before it is drawn, so
                // the next pass finds it there and this pass draws the very object it stored.
                androidx.compose.ui.graphics.vector.ImageVector builtIcon = imageVectorBuilder.build();
                ContextElements.autoFixHighIcon = builtIcon;
                imageLoader = builtIcon;
            }
            // No description and no modifier are given. In every Icon.draw call in this class a
            // null modifier comes with 4 or 12 as the last argument and a non-null modifier with
            // 0, so change both together when adding a size.
            Icon.draw(imageLoader, null, null, Color2.iconTint, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 17. Draws the vector from FrameFactory.closeIcon() at size 20 with the
     * description "Close settings", tinted with Color2.iconTint passed through Color2.withAlpha
     * with 0.86f. Its body matches drawSettingsCloseButton line for line, so editing one leaves
     * the other, and index 18, unchanged.
     */
    private final Object drawCloseSettingsButton(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The size modifier is built on ModifierCompanion.instance, since invoke receives no
            // modifier from its caller; Color2.withAlpha takes the alpha value first and the color
            // second.
            Icon.draw(FrameFactory.closeIcon(), "Close settings", SizeModifiers.size(ModifierCompanion.instance, 20), Color2.withAlpha(0.86f, Color2.iconTint), composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 24. Builds a new vector each time the body runs: a rounded rectangle with two
     * arcs inside it. A single value j, read once from Color2.iconTint, serves both as the path
     * brush and as the tint given to Icon.draw.
     */
    private final Object drawClosedCaptionIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            AnimationSpec animationSpec = ThresholdHolder.defaultSpec;
            // Unlike the cached icons, this builder gets its first two sizes as ints and 224 as
            // the last argument, and nothing stores the result, so every run repeats all the path
            // commands below.
            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("ClosedCaption", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
            long j = Color2.iconTint;
            androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(j);
            int i = ImageVectorDefaults.defaultValue;
            // From 10,9.17 the arc has radius 3 and moves 0 across and 5.66 down, ending at
            // 10,14.83; the true flag asks for the larger of the two possible arcs, more than half
            // a circle, which exists because the chord 5.66 is shorter than the diameter 6.
            PathBuilder pathBuilder = BuilderUtil.startAt(10.0f, 9.17f);
            pathBuilder.arcToRelative(3.0f, 3.0f, 0.0f, true, false, 0.0f, 5.66f);
            // The same arc again, started 7 units to the right of the first, ending at 17,14.83.
            pathBuilder.moveTo(17.0f, 9.17f);
            pathBuilder.arcToRelative(3.0f, 3.0f, 0.0f, true, false, 0.0f, 5.66f);
            // The rounded rectangle, traced: 4,5 right 16 to 20,5, corner arc to 22,7, down 10 to
            // 22,17, arc to 20,19, left 16 to 4,19, arc to 2,17, up 10 to 2,7, arc back to 4,5. It
            // spans 2 to 22 across and 5 to 19 down with corners of radius 2.
            pathBuilder.moveTo(4.0f, 5.0f);
            pathBuilder.horizontalLineToRelative(16.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f);
            pathBuilder.verticalLineToRelative(10.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f);
            pathBuilder.horizontalLineToRelative(-16.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f);
            pathBuilder.verticalLineToRelative(-10.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f);
            pathBuilder.close();
            // Null is the fourth argument and the brush the fifth, followed by 2.0f, 1, 1 and
            // 4.0f, the set shared by every fresh-built icon in this class.
            ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), 0, null, brushWrapper, 2.0f, 1, 1, 4.0f, 14336);
            Icon.draw(imageVectorBuilder.build(), null, null, j, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 25. Builds a fresh two-part path each run, a short straight segment and a
     * wide arc, with nodes added straight into a list instead of through a PathBuilder.
     */
    private final Object drawGaugeIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            AnimationSpec animationSpec = ThresholdHolder.defaultSpec;
            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Gauge", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
            long j = Color2.iconTint;
            androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(j);
            int i = ImageVectorDefaults.defaultValue;
            // The capacity of 32 only sizes the list; four nodes are added to it.
            ArrayList arrayList = new ArrayList(32);
            // The segment starts at 12,14 and moves 4 right and 4 up, ending at 16,10.
            arrayList.add(new MoveToNode(12.0f, 14.0f));
            arrayList.add(new RelativeLineToNode(4.0f, -4.0f));
            // The arc has radius 10 and starts at 3.34,19; 3.34 is 12 minus 8.66, and the 17.32
            // given to the node is twice 8.66, so its numbers are balanced about x = 12, where the
            // segment begins.
            arrayList.add(new MoveToNode(3.34f, 19.0f));
            arrayList.add(new ArcToNode(10.0f, 10.0f, 0.0f, true, true, 17.32f, 0.0f));
            // The same argument set as the other fresh-built icons, with the node list passed
            // directly in place of pathBuilder.getNodes().
            ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, 0, null, brushWrapper, 2.0f, 1, 1, 4.0f, 14336);
            Icon.draw(imageVectorBuilder.build(), null, null, j, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 21. Builds a fresh vector of open lines only; no close call appears, so each
     * moveTo begins a separate run that is not joined to the previous one.
     */
    private final Object drawLanguagesIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            AnimationSpec animationSpec = ThresholdHolder.defaultSpec;
            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Languages", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
            long j = Color2.iconTint;
            androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(j);
            int i = ImageVectorDefaults.defaultValue;
            // The PathBuilder starts empty here, so the first point of the drawing comes from the
            // explicit moveTo that follows.
            PathBuilder pathBuilder = new PathBuilder();
            // Traced: 5,8 to 11,14; then 4,14 to 10,8 and on to 12,5; a bar from 2,5 to 14,5; and
            // a one-unit tick from 7,2 to 8,2.
            pathBuilder.moveTo(5.0f, 8.0f);
            pathBuilder.lineToRelative(6.0f, 6.0f);
            pathBuilder.moveTo(4.0f, 14.0f);
            pathBuilder.lineToRelative(6.0f, -6.0f);
            pathBuilder.lineToRelative(2.0f, -3.0f);
            pathBuilder.moveTo(2.0f, 5.0f);
            pathBuilder.horizontalLineToRelative(12.0f);
            pathBuilder.moveTo(7.0f, 2.0f);
            pathBuilder.horizontalLineToRelative(1.0f);
            // A peak from 22,22 up to 17,12 and down to 12,22, crossed by a bar from 14,18 to
            // 20,18. At y 18 the two slanted sides lie at x 14 and 20, so the bar ends exactly on
            // both.
            pathBuilder.moveTo(22.0f, 22.0f);
            pathBuilder.lineToRelative(-5.0f, -10.0f);
            pathBuilder.lineToRelative(-5.0f, 10.0f);
            pathBuilder.moveTo(14.0f, 18.0f);
            pathBuilder.horizontalLineToRelative(6.0f);
            // All six runs go into one path; the stroke arguments that follow are the shared set
            // for fresh-built icons.
            ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), 0, null, brushWrapper, 2.0f, 1, 1, 4.0f, 14336);
            Icon.draw(imageVectorBuilder.build(), null, null, j, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 27. Draws IconSetC.icon() with the common tint, the same call the inline
     * branch makes for index 23.
     */
    private final Object drawLeadingIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Icon.draw(IconSetC.icon(), null, null, Color2.iconTint, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 26. Draws whatever vector CloseableUtils.icon() returns, with no description
     * and no modifier.
     */
    private final Object drawProvidedIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Icon.draw(CloseableUtils.icon(), null, null, Color2.iconTint, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 18; identical in body to drawCloseSettingsButton, which serves index 17.
     */
    private final Object drawSettingsCloseButton(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Icon.draw(FrameFactory.closeIcon(), "Close settings", SizeModifiers.size(ModifierCompanion.instance, 20), Color2.withAlpha(0.86f, Color2.iconTint), composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 19. Builds a fresh vector of two stacked rounded rectangles with one tiny
     * segment inside each.
     */
    private final Object drawServerIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            AnimationSpec animationSpec = ThresholdHolder.defaultSpec;
            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Server", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
            long j = Color2.iconTint;
            androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(j);
            int i = ImageVectorDefaults.defaultValue;
            PathBuilder pathBuilder = new PathBuilder();
            // Top box traced: 4,2 right 16 to 20,2, arc to 22,4, down 4 to 22,8, arc to 20,10,
            // left 16 to 4,10, arc to 2,8, up 4 to 2,4, arc back to 4,2; it spans y 2 to 10.
            pathBuilder.moveTo(4.0f, 2.0f);
            pathBuilder.horizontalLineToRelative(16.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f);
            pathBuilder.verticalLineToRelative(4.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f);
            pathBuilder.horizontalLineToRelative(-16.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f);
            pathBuilder.verticalLineToRelative(-4.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f);
            pathBuilder.close();
            // Bottom box, the same steps from 4,14, spanning y 14 to 22, which leaves a 4-unit gap
            // between the boxes from y 10 to 14.
            pathBuilder.moveTo(4.0f, 14.0f);
            pathBuilder.horizontalLineToRelative(16.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f);
            pathBuilder.verticalLineToRelative(4.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f);
            pathBuilder.horizontalLineToRelative(-16.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f);
            pathBuilder.verticalLineToRelative(-4.0f);
            pathBuilder.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f);
            pathBuilder.close();
            // Each 0.01-unit line, at 6,6 and 6,18, sits at the vertical middle of its box and
            // gives the mark its length; a moveTo alone adds no segment to the path.
            pathBuilder.moveTo(6.0f, 6.0f);
            pathBuilder.lineToRelative(0.01f, 0.0f);
            pathBuilder.moveTo(6.0f, 18.0f);
            pathBuilder.lineToRelative(0.01f, 0.0f);
            ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), 0, null, brushWrapper, 2.0f, 1, 1, 4.0f, 14336);
            Icon.draw(imageVectorBuilder.build(), null, null, j, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 20. Builds a fresh vector of five vertical marks that share the bottom line y
     * 20.
     */
    private final Object drawSignalIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            AnimationSpec animationSpec = ThresholdHolder.defaultSpec;
            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Signal", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
            long j = Color2.iconTint;
            androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(j);
            int i = ImageVectorDefaults.defaultValue;
            PathBuilder pathBuilder = new PathBuilder();
            // Heights traced: at x 2 a step of 0.01 across, at x 7 up 4 to 16, at x 12 up 8 to 12,
            // at x 17 up to y 8, so 12 units, and at x 22 from 4 down 16 to 20. The heights grow
            // by 4 each time: 0, 4, 8, 12, 16.
            pathBuilder.moveTo(2.0f, 20.0f);
            pathBuilder.horizontalLineToRelative(0.01f);
            pathBuilder.moveTo(7.0f, 20.0f);
            pathBuilder.verticalLineToRelative(-4.0f);
            pathBuilder.moveTo(12.0f, 20.0f);
            pathBuilder.verticalLineToRelative(-8.0f);
            pathBuilder.moveTo(17.0f, 20.0f);
            // This call is absolute, unlike its neighbours, so changing the start y of this mark
            // changes its length rather than moving its top.
            pathBuilder.verticalLineTo(8.0f);
            pathBuilder.moveTo(22.0f, 4.0f);
            // This mark is drawn downward from its top, yet it covers the same span as an upward
            // 16-unit line from 22,20 would.
            pathBuilder.verticalLineToRelative(16.0f);
            ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), 0, null, brushWrapper, 2.0f, 1, 1, 4.0f, 14336);
            Icon.draw(imageVectorBuilder.build(), null, null, j, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    /**
     * Runs for index 28. Draws IconSetD.icon() with the common tint, no description and no
     * modifier.
     */
    private final Object drawTrailingIcon(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Icon.draw(IconSetD.icon(), null, null, Color2.iconTint, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit2.instance;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once before the switch and used only by cases 2, 3 and 16: all three build size
        // modifiers on it, and cases 2 and 3 also resolve it for their row node.
        androidx.compose.ui.Modifier modifierCompanion = ModifierCompanion.instance;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // This guard pattern repeats in every case. The first argument is false only when
                // the low two bits of the changed flags equal 2. For example, 2 or 6 give false,
                // while 0, 1 or 3 give true. Bit 0 alone is passed as the second argument. When the
                // composer declines, skipToGroupEnd is called so the output from the earlier pass
                // is kept instead of being emitted again.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // o_2.r is the shared store for this icon; if other code has already put a
                    // vector there, that vector is drawn instead of the cross built below.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader = o_2.r;
                    if (imageLoader == null) {
                        // Same builder arguments as the other cached icons: sizes given as 24.0f
                        // and 96 as the last value.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        // The cross, traced from 19,6.41 and 17.59,5: the arms meet near the
                        // centre at 12,10.59, 10.59,12, 12,13.41 and 13.41,12, each 1.41 from
                        // 12,12, and the outer corners sit at 5 or 19 on one axis and 6.41 or
                        // 17.59 on the other.
                        PathBuilder pathBuilder = BuilderUtil.startWithLine(19.0f, 6.41f, 17.59f, 5.0f);
                        pathBuilder.lineTo(12.0f, 10.59f);
                        pathBuilder.lineTo(6.41f, 5.0f);
                        pathBuilder.lineTo(5.0f, 6.41f);
                        pathBuilder.lineTo(10.59f, 12.0f);
                        pathBuilder.lineTo(5.0f, 17.59f);
                        pathBuilder.lineTo(6.41f, 19.0f);
                        pathBuilder.lineTo(12.0f, 13.41f);
                        pathBuilder.lineTo(17.59f, 19.0f);
                        pathBuilder.lineTo(19.0f, 17.59f);
                        BuilderUtil.closeWithLines(pathBuilder, 13.41f, 12.0f, 19.0f, 6.41f);
                        // The cross becomes one path with the brush in the fourth slot; the built
                        // vector is then written to o_2.r before it is drawn.
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), 0, brushWrapper, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader = imageVectorBuilder.build();
                        o_2.r = imageLoader;
                    }
                    // Of all the branches, only this one is tinted with ColorTokens.getTextMuted()
                    // and passes 48 and 4 as its final ints; it carries the description "Clear".
                    Icon.draw(imageLoader, "Clear", null, ColorTokens.getTextMuted(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.instance;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Index 1 uses Color2.closeTint and the description "Close", while the two
                    // settings close buttons use size 20 and Color2.iconTint at 0.86f.
                    Icon.draw(FrameFactory.closeIcon(), "Close", null, Color2.closeTint, composer2, 3120, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit2.instance;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Builds the measure policy from AlignmentHolder.spacedBy(6) and
                    // Alignment.rowAlignment; it is computed before the node starts so it can be
                    // written into the node below.
                    MeasurePolicy measurePolicy = BoxAlignmentHelper.measurePolicy(AlignmentHolder.spacedBy(6), Alignment.rowAlignment, composer3, 54);
                    // The composite key hash, the local map and the resolved modifier are all read
                    // before startReusableNode, in the same order as in case 3; the update calls
                    // after it write each one into the node.
                    int compoundHash = Long.hashCode(composer3.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer3.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.resolve(composer3, modifierCompanion);
                    LayoutNodeCompanion.instance.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.nodeFactory;
                    // Every startReusableNode here is matched by the endNode after the label. The
                    // icon and text emitted between them become this node's children, so moving
                    // them past endNode would place them in the enclosing layout instead.
                    composer3.startReusableNode();
                    // getInserting is true while this content is composed for the first time at
                    // this spot, so the node is created from ComposeKeys.nodeFactory; on later
                    // passes the existing node is kept through useNode.
                    if (composer3.getInserting()) {
                        composer3.createNode(columnStyle);
                    } else {
                        composer3.useNode();
                    }
                    // The writes go in a fixed order: measure policy, locals, hash, attach step,
                    // and modifier last. Keep each value paired with its own key when editing.
                    ComposerOps.update(composer3, measurePolicy, ComposeKeys.measurePolicyKey);
                    ComposerOps.update(composer3, localMap, ComposeKeys.localMapKey);
                    ComposerOps.updateHash(composer3, compoundHash, ComposeKeys.compoundHashKey);
                    ComposerOps.apply(composer3, ComposeKeys.attachKey);
                    ComposerOps.update(composer3, modifier, ComposeKeys.modifierKey);
                    // A 13-unit icon in the accent color followed by the 11-size label "Delete
                    // Comment" in the same accent; ColorTokens.getAccent() is read once for each.
                    androidx.compose.ui.graphics.vector.ImageVector deleteIcon = BiometricCallbackBase.deleteIcon();
                    int tagValue = LogTag.value;
                    long accent = ColorTokens.getAccent();
                    Icon.draw(deleteIcon, null, SizeModifiers.size(modifierCompanion, 13), accent, composer3, 432, 0);
                    Text.draw("Delete Comment", null, ColorTokens.getAccent(), ResultKt2.fontSize(11), FontFamilies.label, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 199686, 0, 131026);
                    // Closes the node opened above; it sits in the same branch as
                    // startReusableNode, so a skipped pass leaves out both calls together.
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit2.instance;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Same row setup as case 2, spaced by 6 with the same keys and order; only the
                    // icon, its color and the label text differ.
                    MeasurePolicy measurePolicy2 = BoxAlignmentHelper.measurePolicy(AlignmentHolder.spacedBy(6), Alignment.rowAlignment, composer4, 54);
                    int compoundHash2 = Long.hashCode(composer4.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer4.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifierKt.resolve(composer4, modifierCompanion);
                    LayoutNodeCompanion.instance.getClass();
                    kotlin.jvm.functions.Function0 columnStyle2 = ComposeKeys.nodeFactory;
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(columnStyle2);
                    } else {
                        composer4.useNode();
                    }
                    ComposerOps.update(composer4, measurePolicy2, ComposeKeys.measurePolicyKey);
                    ComposerOps.update(composer4, localMap2, ComposeKeys.localMapKey);
                    ComposerOps.updateHash(composer4, compoundHash2, ComposeKeys.compoundHashKey);
                    ComposerOps.apply(composer4, ComposeKeys.attachKey);
                    ComposerOps.update(composer4, modifier2, ComposeKeys.modifierKey);
                    // SelectorFactory.flagIcon holds the flag vector the same way as the other
                    // cached icons: built only while null, then reused by every later pass.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader2 = SelectorFactory.flagIcon;
                    if (imageLoader2 == null) {
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.Flag", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper2 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        // Flag traced: 14.4,6 to 14,4, left to 5,4, down 17 to 5,21, right 2 to
                        // 7,21, up 7 to 7,14, right 5.6 to 12.6,14, a step of 0.4,2 to 13,16,
                        // right 7 to 20,16, up to 20,6, then close back to 14.4,6. The strip from
                        // x 5 to 7 runs the full height, y 4 to 21.
                        pathBuilder2.moveTo(14.4f, 6.0f);
                        pathBuilder2.lineTo(14.0f, 4.0f);
                        pathBuilder2.horizontalLineTo(5.0f);
                        pathBuilder2.verticalLineToRelative(17.0f);
                        pathBuilder2.horizontalLineToRelative(2.0f);
                        pathBuilder2.verticalLineToRelative(-7.0f);
                        pathBuilder2.horizontalLineToRelative(5.6f);
                        pathBuilder2.lineToRelative(0.4f, 2.0f);
                        pathBuilder2.horizontalLineToRelative(7.0f);
                        pathBuilder2.verticalLineTo(6.0f);
                        pathBuilder2.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder2, pathBuilder2.getNodes(), 0, brushWrapper2, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader2 = imageVectorBuilder2.build();
                        SelectorFactory.flagIcon = imageLoader2;
                    }
                    int tagValue2 = LogTag.value;
                    // Both the icon and the "Report" label use ColorTokens.getTextDim(), read
                    // separately for each.
                    long textDim = ColorTokens.getTextDim();
                    Icon.draw(imageLoader2, null, SizeModifiers.size(modifierCompanion, 13), textDim, composer4, 432, 0);
                    Text.draw("Report", null, ColorTokens.getTextDim(), ResultKt2.fontSize(11), FontFamilies.label, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 199686, 0, 131026);
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit2.instance;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Index 4 draws ListHelper.icon(); indices 12 and 13 make the same call, so
                    // all three show the same icon.
                    Icon.draw(ListHelper.icon(), null, null, Color2.iconTint, composer5, 3120, 4);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit2.instance;
            case 5:
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // Held in IconSetE.settingsSuggestIcon and built on first use as a single path
                    // with four closed parts.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader3 = IconSetE.settingsSuggestIcon;
                    if (imageLoader3 == null) {
                        ImageVectorBuilder imageVectorBuilder3 = new ImageVectorBuilder("Filled.SettingsSuggest", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i3 = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper3 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        // First small star, around 18.5,5.5: its tips lie at 15,5.5, 18.5,2,
                        // 22,5.5 and 18.5,9, each 3.5 from the centre, with inner corners such as
                        // 17.41,4.41 in between.
                        PathBuilder pathBuilder5 = BuilderUtil.startWithLine(17.41f, 6.59f, 15.0f, 5.5f);
                        pathBuilder5.lineToRelative(2.41f, -1.09f);
                        pathBuilder5.lineTo(18.5f, 2.0f);
                        pathBuilder5.lineToRelative(1.09f, 2.41f);
                        pathBuilder5.lineTo(22.0f, 5.5f);
                        pathBuilder5.lineToRelative(-2.41f, 1.09f);
                        BuilderUtil.closeWithLines(pathBuilder5, 18.5f, 9.0f, 17.41f, 6.59f);
                        // Second, smaller star around 20.5,13.5: tips at 20.5,11, 18,13.5, 20.5,16
                        // and 23,13.5, each 2.5 away, with inner corners 0.78 and 1.72 off the
                        // centre lines.
                        pathBuilder5.moveTo(21.28f, 12.72f);
                        pathBuilder5.lineTo(20.5f, 11.0f);
                        pathBuilder5.lineToRelative(-0.78f, 1.72f);
                        pathBuilder5.lineTo(18.0f, 13.5f);
                        pathBuilder5.lineToRelative(1.72f, 0.78f);
                        pathBuilder5.lineTo(20.5f, 16.0f);
                        pathBuilder5.lineToRelative(0.78f, -1.72f);
                        BuilderUtil.closeWithLines(pathBuilder5, 23.0f, 13.5f, 21.28f, 12.72f);
                        // The large outline alternates straight edges with short curves; for
                        // example from 16.24,14.37 it steps 1.94,1.47 to 18.18,15.84, then
                        // -2.5,4.33 to 15.68,20.17, then -2.24,-0.94 to 13.44,19.23.
                        pathBuilder5.moveTo(16.24f, 14.37f);
                        pathBuilder5.lineToRelative(1.94f, 1.47f);
                        pathBuilder5.lineToRelative(-2.5f, 4.33f);
                        pathBuilder5.lineToRelative(-2.24f, -0.94f);
                        pathBuilder5.curveToRelative(-0.2f, 0.13f, -0.42f, 0.26f, -0.64f, 0.37f);
                        pathBuilder5.lineTo(12.5f, 22.0f);
                        pathBuilder5.horizontalLineToRelative(-5.0f);
                        pathBuilder5.lineToRelative(-0.3f, -2.41f);
                        pathBuilder5.curveToRelative(-0.22f, -0.11f, -0.43f, -0.23f, -0.64f, -0.37f);
                        pathBuilder5.lineToRelative(-2.24f, 0.94f);
                        pathBuilder5.lineToRelative(-2.5f, -4.33f);
                        pathBuilder5.lineToRelative(1.94f, -1.47f);
                        pathBuilder5.curveTo(3.75f, 14.25f, 3.75f, 14.12f, 3.75f, 14.0f);
                        pathBuilder5.reflectiveCurveToRelative(0.0f, -0.25f, 0.01f, -0.37f);
                        pathBuilder5.lineToRelative(-1.94f, -1.47f);
                        pathBuilder5.lineToRelative(2.5f, -4.33f);
                        pathBuilder5.lineToRelative(2.24f, 0.94f);
                        pathBuilder5.curveToRelative(0.2f, -0.13f, 0.42f, -0.26f, 0.64f, -0.37f);
                        pathBuilder5.lineTo(7.5f, 6.0f);
                        pathBuilder5.horizontalLineToRelative(5.0f);
                        pathBuilder5.lineToRelative(0.3f, 2.41f);
                        pathBuilder5.curveToRelative(0.22f, 0.11f, 0.43f, 0.23f, 0.64f, 0.37f);
                        pathBuilder5.lineToRelative(2.24f, -0.94f);
                        pathBuilder5.lineToRelative(2.5f, 4.33f);
                        pathBuilder5.lineToRelative(-1.94f, 1.47f);
                        pathBuilder5.curveToRelative(0.01f, 0.12f, 0.01f, 0.24f, 0.01f, 0.37f);
                        pathBuilder5.reflectiveCurveTo(16.25f, 14.25f, 16.24f, 14.37f);
                        pathBuilder5.close();
                        // The last part is a circle of radius 3 around 10,14, traced from 13,14
                        // through 10,11, 7,14 and 10,17 and back to 13,14.
                        pathBuilder5.moveTo(13.0f, 14.0f);
                        pathBuilder5.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder5.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder5.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder5.reflectiveCurveTo(13.0f, 15.66f, 13.0f, 14.0f);
                        pathBuilder5.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder3, pathBuilder5.getNodes(), 0, brushWrapper3, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader3 = imageVectorBuilder3.build();
                        IconSetE.settingsSuggestIcon = imageLoader3;
                    }
                    Icon.draw(imageLoader3, null, null, Color2.iconTint, composer6, 3120, 4);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit2.instance;
            case 6:
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Index 6 draws IconSetA.icon() with the common tint.
                    Icon.draw(IconSetA.icon(), null, null, Color2.iconTint, composer7, 3120, 4);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit2.instance;
            case 7:
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    // The subtitles vector is held in IconSetB.subtitlesIcon and built only while
                    // that field is null.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader4 = IconSetB.subtitlesIcon;
                    if (imageLoader4 == null) {
                        ImageVectorBuilder imageVectorBuilder4 = new ImageVectorBuilder("Filled.Subtitles", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i4 = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper4 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        // Outer shape: a rectangle from 2 to 22 across and 4 to 20 down whose
                        // corners are curves of 2 units, traced from 20,4 and 4,4 through 2,6,
                        // 4,20, 22,18 and back to 20,4.
                        PathBuilder pathBuilder6 = BuilderUtil.startWithLine(20.0f, 4.0f, 4.0f, 4.0f);
                        pathBuilder6.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder6.verticalLineToRelative(12.0f);
                        pathBuilder6.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder6.horizontalLineToRelative(16.0f);
                        pathBuilder6.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder6.lineTo(22.0f, 6.0f);
                        pathBuilder6.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder6.close();
                        // Four bars, each 2 high: 4 to 8 and 10 to 20 on the row y 12 to 14, and 4
                        // to 14 and 16 to 20 on the row y 16 to 18, which leaves a 2-unit gap in
                        // each row.
                        pathBuilder6.moveTo(4.0f, 12.0f);
                        pathBuilder6.horizontalLineToRelative(4.0f);
                        pathBuilder6.verticalLineToRelative(2.0f);
                        pathBuilder6.lineTo(4.0f, 14.0f);
                        pathBuilder6.verticalLineToRelative(-2.0f);
                        pathBuilder6.close();
                        pathBuilder6.moveTo(14.0f, 18.0f);
                        pathBuilder6.lineTo(4.0f, 18.0f);
                        pathBuilder6.verticalLineToRelative(-2.0f);
                        pathBuilder6.horizontalLineToRelative(10.0f);
                        pathBuilder6.verticalLineToRelative(2.0f);
                        pathBuilder6.close();
                        pathBuilder6.moveTo(20.0f, 18.0f);
                        pathBuilder6.horizontalLineToRelative(-4.0f);
                        pathBuilder6.verticalLineToRelative(-2.0f);
                        pathBuilder6.horizontalLineToRelative(4.0f);
                        pathBuilder6.verticalLineToRelative(2.0f);
                        pathBuilder6.close();
                        pathBuilder6.moveTo(20.0f, 14.0f);
                        pathBuilder6.lineTo(10.0f, 14.0f);
                        pathBuilder6.verticalLineToRelative(-2.0f);
                        pathBuilder6.horizontalLineToRelative(10.0f);
                        pathBuilder6.verticalLineToRelative(2.0f);
                        pathBuilder6.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder4, pathBuilder6.getNodes(), 0, brushWrapper4, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader4 = imageVectorBuilder4.build();
                        IconSetB.subtitlesIcon = imageLoader4;
                    }
                    Icon.draw(imageLoader4, null, null, Color2.iconTint, composer8, 3120, 4);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit2.instance;
            case 8:
                Composer composer9 = (Composer) composerArg;
                int intValue9 = ((Integer) changedArg).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    // The touch vector is held in IconSetF.touchAppIcon and built only while that
                    // field is null.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader5 = IconSetF.touchAppIcon;
                    if (imageLoader5 == null) {
                        ImageVectorBuilder imageVectorBuilder5 = new ImageVectorBuilder("Filled.TouchApp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i5 = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper5 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        PathBuilder pathBuilder3 = new PathBuilder();
                        // The ring: an inner arc of radius 2.5 around 11.5,7.5 through 9,7.5,
                        // 11.5,5 and 14,7.5, and an outer arc of radius 4.5 through 16,7.5, 11.5,3
                        // and 7,7.5, joined at 9,11.24 and 14,11.24, so the closed outline bounds
                        // the band between them.
                        pathBuilder3.moveTo(9.0f, 11.24f);
                        pathBuilder3.verticalLineTo(7.5f);
                        pathBuilder3.curveTo(9.0f, 6.12f, 10.12f, 5.0f, 11.5f, 5.0f);
                        pathBuilder3.reflectiveCurveTo(14.0f, 6.12f, 14.0f, 7.5f);
                        pathBuilder3.verticalLineToRelative(3.74f);
                        pathBuilder3.curveToRelative(1.21f, -0.81f, 2.0f, -2.18f, 2.0f, -3.74f);
                        pathBuilder3.curveTo(16.0f, 5.01f, 13.99f, 3.0f, 11.5f, 3.0f);
                        pathBuilder3.reflectiveCurveTo(7.0f, 5.01f, 7.0f, 7.5f);
                        pathBuilder3.curveTo(7.0f, 9.06f, 7.79f, 10.43f, 9.0f, 11.24f);
                        pathBuilder3.close();
                        // The hand: from 18.84,15.87 it runs to 13,13.5, up to 13,7.5, over the
                        // curve through 11.5,6 to 10,7.5, and its lowest edge reaches y 24 at
                        // 10.75,24.
                        pathBuilder3.moveTo(18.84f, 15.87f);
                        pathBuilder3.lineToRelative(-4.54f, -2.26f);
                        pathBuilder3.curveToRelative(-0.17f, -0.07f, -0.35f, -0.11f, -0.54f, -0.11f);
                        pathBuilder3.horizontalLineTo(13.0f);
                        pathBuilder3.verticalLineToRelative(-6.0f);
                        pathBuilder3.curveTo(13.0f, 6.67f, 12.33f, 6.0f, 11.5f, 6.0f);
                        pathBuilder3.reflectiveCurveTo(10.0f, 6.67f, 10.0f, 7.5f);
                        pathBuilder3.verticalLineToRelative(10.74f);
                        pathBuilder3.curveToRelative(-3.6f, -0.76f, -3.54f, -0.75f, -3.67f, -0.75f);
                        pathBuilder3.curveToRelative(-0.31f, 0.0f, -0.59f, 0.13f, -0.79f, 0.33f);
                        pathBuilder3.lineToRelative(-0.79f, 0.8f);
                        pathBuilder3.lineToRelative(4.94f, 4.94f);
                        pathBuilder3.curveTo(9.96f, 23.83f, 10.34f, 24.0f, 10.75f, 24.0f);
                        pathBuilder3.horizontalLineToRelative(6.79f);
                        pathBuilder3.curveToRelative(0.75f, 0.0f, 1.33f, -0.55f, 1.44f, -1.28f);
                        pathBuilder3.lineToRelative(0.75f, -5.27f);
                        pathBuilder3.curveToRelative(0.01f, -0.07f, 0.02f, -0.14f, 0.02f, -0.2f);
                        pathBuilder3.curveTo(19.75f, 16.63f, 19.37f, 16.09f, 18.84f, 15.87f);
                        pathBuilder3.close();
                        // The ring and the hand go in as two closed subpaths of one path.
                        ImageVectorBuilder.addPath(imageVectorBuilder5, pathBuilder3.getNodes(), 0, brushWrapper5, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader5 = imageVectorBuilder5.build();
                        IconSetF.touchAppIcon = imageLoader5;
                    }
                    Icon.draw(imageLoader5, null, null, Color2.iconTint, composer9, 3120, 4);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit2.instance;
            case 9:
                Composer composer10 = (Composer) composerArg;
                int intValue10 = ((Integer) changedArg).intValue();
                if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    // Held in BookmarkIcons.bedtimeIcon. Its path is six node objects in a list: a
                    // MoveToNode, two CurveToNode, two RelativeCurveToNode and a CloseNode, and
                    // the last CurveToNode's final pair repeats the starting 12.34,2.02.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader6 = BookmarkIcons.bedtimeIcon;
                    if (imageLoader6 == null) {
                        ImageVectorBuilder imageVectorBuilder6 = new ImageVectorBuilder("Filled.Bedtime", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i6 = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper6 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new MoveToNode(12.34f, 2.02f));
                        arrayList2.add(new CurveToNode(6.59f, 1.82f, 2.0f, 6.42f, 2.0f, 12.0f));
                        arrayList2.add(new RelativeCurveToNode(0.0f, 5.52f, 4.48f, 10.0f, 10.0f, 10.0f));
                        arrayList2.add(new RelativeCurveToNode(3.71f, 0.0f, 6.93f, -2.02f, 8.66f, -5.02f));
                        arrayList2.add(new CurveToNode(13.15f, 16.73f, 8.57f, 8.55f, 12.34f, 2.02f));
                        arrayList2.add(CloseNode.instance);
                        // The node list goes to addPath directly, with no PathBuilder involved.
                        ImageVectorBuilder.addPath(imageVectorBuilder6, arrayList2, 0, brushWrapper6, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader6 = imageVectorBuilder6.build();
                        BookmarkIcons.bedtimeIcon = imageLoader6;
                    }
                    Icon.draw(imageLoader6, null, null, Color2.iconTint, composer10, 3120, 4);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit2.instance;
            case 10:
                Composer composer11 = (Composer) composerArg;
                int intValue11 = ((Integer) changedArg).intValue();
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    // Held in IconSetD.photoCameraIcon and built from two paths on one builder,
                    // each with its own brush made from Color2.iconFill; build runs only after
                    // both are added.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader7 = IconSetD.photoCameraIcon;
                    if (imageLoader7 == null) {
                        ImageVectorBuilder imageVectorBuilder7 = new ImageVectorBuilder("Filled.PhotoCamera", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i7 = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper7 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        ArrayList arrayList3 = new ArrayList(32);
                        // The first path: a move to 12,12, a relative move of -3.2,0, then two
                        // arcs of radius 3.2 whose x values, 6.4 and -6.4, are each one diameter
                        // and cancel out.
                        arrayList3.add(new MoveToNode(12.0f, 12.0f));
                        arrayList3.add(new RelativeMoveToNode(-3.2f, 0.0f));
                        arrayList3.add(new ArcToNode(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f));
                        arrayList3.add(new ArcToNode(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f));
                        ImageVectorBuilder.addPath(imageVectorBuilder7, arrayList3, 0, brushWrapper7, null, 1.0f, 0, 2, 1.0f, 14336);
                        androidx.compose.ui.graphics.SolidColor brushWrapper8 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        // The body: from 9,2 and 7.17,4 to 4,4, round corners of 2 down to 2,18,
                        // across to 20,20 and up to 22,6, back along the top to 16.83,4, which is
                        // 20 minus 3.17, and closed through 15,2 and 9,2.
                        PathBuilder pathBuilder7 = BuilderUtil.startWithLine(9.0f, 2.0f, 7.17f, 4.0f);
                        pathBuilder7.lineTo(4.0f, 4.0f);
                        pathBuilder7.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder7.verticalLineToRelative(12.0f);
                        pathBuilder7.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder7.horizontalLineToRelative(16.0f);
                        pathBuilder7.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder7.lineTo(22.0f, 6.0f);
                        pathBuilder7.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder7.horizontalLineToRelative(-3.17f);
                        BuilderUtil.closeWithLines(pathBuilder7, 15.0f, 2.0f, 9.0f, 2.0f);
                        // A circle of radius 5 around 12,12, traced from 12,17 through 7,12, 12,7
                        // and 17,12; its radius is 1.8 more than the 3.2 of the first path's
                        // circle.
                        pathBuilder7.moveTo(12.0f, 17.0f);
                        pathBuilder7.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                        pathBuilder7.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f);
                        pathBuilder7.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f);
                        pathBuilder7.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f);
                        pathBuilder7.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder7, pathBuilder7.getNodes(), 0, brushWrapper8, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader7 = imageVectorBuilder7.build();
                        IconSetD.photoCameraIcon = imageLoader7;
                    }
                    Icon.draw(imageLoader7, null, null, Color2.iconTint, composer11, 3120, 4);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit2.instance;
            case 11:
                Composer composer12 = (Composer) composerArg;
                int intValue12 = ((Integer) changedArg).intValue();
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    // Held in BiometricCallbackBase.aspectRatioIcon and built only while that
                    // field is null.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader8 = BiometricCallbackBase.aspectRatioIcon;
                    if (imageLoader8 == null) {
                        ImageVectorBuilder imageVectorBuilder8 = new ImageVectorBuilder("Filled.AspectRatio", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i8 = ImageVectorDefaults.defaultValue;
                        androidx.compose.ui.graphics.SolidColor brushWrapper9 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.iconFill);
                        PathBuilder pathBuilder4 = new PathBuilder();
                        // Lower right mark traced: 19,12 left 2 to 17,12, down 3 to 17,15, left 3
                        // to 14,15, down 2 to 14,17, right 5 to 19,17, up 5 back to 19,12; an L
                        // shape 2 units thick.
                        pathBuilder4.moveTo(19.0f, 12.0f);
                        pathBuilder4.horizontalLineToRelative(-2.0f);
                        pathBuilder4.verticalLineToRelative(3.0f);
                        pathBuilder4.horizontalLineToRelative(-3.0f);
                        pathBuilder4.verticalLineToRelative(2.0f);
                        pathBuilder4.horizontalLineToRelative(5.0f);
                        pathBuilder4.verticalLineToRelative(-5.0f);
                        pathBuilder4.close();
                        // Upper left mark, the same L turned: 7,9 to 10,9 to 10,7 to 5,7 to 5,12
                        // to 7,12 and back to 7,9.
                        pathBuilder4.moveTo(7.0f, 9.0f);
                        pathBuilder4.horizontalLineToRelative(3.0f);
                        pathBuilder4.lineTo(10.0f, 7.0f);
                        pathBuilder4.lineTo(5.0f, 7.0f);
                        pathBuilder4.verticalLineToRelative(5.0f);
                        pathBuilder4.horizontalLineToRelative(2.0f);
                        pathBuilder4.lineTo(7.0f, 9.0f);
                        pathBuilder4.close();
                        // Outer frame from 1 to 23 across and 3 to 21 down with 2-unit round
                        // corners, followed by the inner rectangle from 3 to 21 across and 4.99 to
                        // 19.01 down; both are subpaths of one path.
                        pathBuilder4.moveTo(21.0f, 3.0f);
                        pathBuilder4.lineTo(3.0f, 3.0f);
                        pathBuilder4.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder4.verticalLineToRelative(14.0f);
                        pathBuilder4.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder4.horizontalLineToRelative(18.0f);
                        pathBuilder4.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder4.lineTo(23.0f, 5.0f);
                        pathBuilder4.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder4.close();
                        pathBuilder4.moveTo(21.0f, 19.01f);
                        pathBuilder4.lineTo(3.0f, 19.01f);
                        pathBuilder4.lineTo(3.0f, 4.99f);
                        pathBuilder4.horizontalLineToRelative(18.0f);
                        pathBuilder4.verticalLineToRelative(14.02f);
                        pathBuilder4.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder8, pathBuilder4.getNodes(), 0, brushWrapper9, null, 1.0f, 0, 2, 1.0f, 14336);
                        imageLoader8 = imageVectorBuilder8.build();
                        BiometricCallbackBase.aspectRatioIcon = imageLoader8;
                    }
                    Icon.draw(imageLoader8, null, null, Color2.iconTint, composer12, 3120, 4);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit2.instance;
            case 12:
                Composer composer13 = (Composer) composerArg;
                int intValue13 = ((Integer) changedArg).intValue();
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    // Index 12 repeats index 4's ListHelper.icon() call exactly.
                    Icon.draw(ListHelper.icon(), null, null, Color2.iconTint, composer13, 3120, 4);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit2.instance;
            case 13:
                Composer composer14 = (Composer) composerArg;
                int intValue14 = ((Integer) changedArg).intValue();
                if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    // Index 13 is a third copy of the same call.
                    Icon.draw(ListHelper.icon(), null, null, Color2.iconTint, composer14, 3120, 4);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit2.instance;
            case 14:
                Composer composer15 = (Composer) composerArg;
                int intValue15 = ((Integer) changedArg).intValue();
                if (composer15.shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    // Index 14 draws only text, a fixed sentence; every style argument is 0, 0L,
                    // null or false, so color, size and font come from how Text.draw handles those
                    // values.
                    Text.draw("This Anime4K mode can increase heat and battery use, and may drop frames on some devices.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131070);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit2.instance;
            case 15:
                Composer composer16 = (Composer) composerArg;
                int intValue16 = ((Integer) changedArg).intValue();
                if (composer16.shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    // Index 15 passes 0L as the tint where other icons pass Color2.iconTint, and
                    // 48 and 12 as the final ints; the color it ends up with depends on how
                    // Icon.draw treats those values.
                    Icon.draw(IconFactory.icon(), null, null, 0L, composer16, 48, 12);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit2.instance;
            case 16:
                Composer composer17 = (Composer) composerArg;
                int intValue17 = ((Integer) changedArg).intValue();
                if (composer17.shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
                    // Index 16 draws the vector from o_2.y() with the description "Back" at size
                    // 24 and the common tint; like the other sized icons it passes 0 as the last
                    // int.
                    Icon.draw(o_2.y(), "Back", SizeModifiers.size(modifierCompanion, 24), Color2.iconTint, composer17, 3504, 0);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit2.instance;
            case 17:
                // Cases 17 to 28, apart from 23, go to the private helpers; each helper repeats
                // the same casts, guard and Unit2.instance return as the inline cases.
                return drawCloseSettingsButton(composerArg, changedArg);
            case 18:
                return drawSettingsCloseButton(composerArg, changedArg);
            case 19:
                return drawServerIcon(composerArg, changedArg);
            case 20:
                return drawSignalIcon(composerArg, changedArg);
            case 21:
                return drawLanguagesIcon(composerArg, changedArg);
            case 22:
                return drawAutoFixHighIcon(composerArg, changedArg);
            case 23:
                Composer composer20 = (Composer) composerArg;
                int intValue20 = ((Integer) changedArg).intValue();
                if (composer20.shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
                    // Index 23 is inline but draws the same IconSetC.icon() as drawLeadingIcon,
                    // which serves index 27.
                    Icon.draw(IconSetC.icon(), null, null, Color2.iconTint, composer20, 3120, 4);
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit2.instance;
            case 24:
                return drawClosedCaptionIcon(composerArg, changedArg);
            case 25:
                return drawGaugeIcon(composerArg, changedArg);
            case 26:
                return drawProvidedIcon(composerArg, changedArg);
            case 27:
                return drawLeadingIcon(composerArg, changedArg);
            case 28:
                return drawTrailingIcon(composerArg, changedArg);
            default:
                // Every index outside 0 to 28 lands here and draws ChatSessionFactory.icon(), so
                // an unexpected index shows this icon rather than failing.
                Composer composer21 = (Composer) composerArg;
                int intValue21 = ((Integer) changedArg).intValue();
                if (composer21.shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
                    Icon.draw(ChatSessionFactory.icon(), null, null, Color2.iconTint, composer21, 3120, 4);
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit2.instance;
        }
    }
}
