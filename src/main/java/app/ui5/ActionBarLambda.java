/*
 * Serves as one shared function object for many small screen fragments, picking its body by the
 * variant fixed at construction. Most variants treat the two arguments as a Composer and an
 * Integer of change flags, emit a single text label, icon, drag handle or decorated box, and
 * return Unit2.INSTANCE. Variants 23 to 25 instead take a value and a ContextElement and return a
 * result built from those two arguments, so the caller must pass argument types that match the
 * variant or a ClassCastException follows. Variants 19 and 20 share state with other classes
 * through the static vector fields they read and fill.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.snapshot.ComposerOps;
import app.ui.layout.SizeModifiers;
import app.ui.layout.AlignmentHelper;
import app.ui.layout.PaddingModifiers;
import app.graphics.Color2;
import app.graphics.ColorPalette;
import androidx.compose.ui.graphics.*;
import app.compose.Icon;
import app.compose.Text;
import app.compose.SheetDefaults;
import app.theme.ColorTokens;
import glyphs.CalendarIcons;
import vector.Close;
import androidx.compose.ui.graphics.vector.*;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;
import vector.LineTo;
import vector.MoveTo;
import vector.RelativeLineTo;
import text.FontFamilies;
import icons.IconsHelper;
import icons.ApiConfig;
import cache.ChatSessionFactory;
import reflect.FrameFactory;
import sharing.ShareIcons;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;
import modifier.Alignment;
import modifier.ComposedModifierKt;
import kotlin.jvm.functions.*;
import node.ComposeKeys;
import node.UiNode;
import androidx.compose.ui.layout.*;
import foundation.BackgroundModifiers;
import draw.ClipModifiers;
import units.ResultKt2;
import shapes.DensityKt;
import lang.Unit2;
import coroutine.ContextElement;
import java.util.ArrayList;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Several variants produce identical output: 2 and 17, 9 and 11, 15 and 18, 27 and the default
 * branch, and 24 and 25.
 */
public final class ActionBarLambda implements Function2 {
    /**
     * Final and read only by the switch in invoke; any value outside 0 to 28, including a negative
     * one, falls to the default branch, which renders the same back icon as variant 27.
     */
    public final int variant;
    /**
     * Stores the selector without checking it, so any int is accepted and unknown values end up in
     * the default branch.
     */
    public ActionBarLambda(int variant) {
        this.variant = variant;
    }

    /**
     * The casts throw ClassCastException when a composable variant receives anything other than a
     * Composer and an Integer, and unboxing throws NullPointerException on a null second argument.
     * Every branch returns, so the switch never falls through.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            // Variants 0 and 1 render plain labels, with every optional text argument left at null
            // or zero.
            case 0: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Integer) changed).intValue();
                // Every composable variant follows this shape. The low bits of changed feed
                // shouldExecute, and when it declines, skipToGroupEnd must run so the composer's
                // group stays balanced. Only a value of exactly 2 in the low two bits passes false
                // as the first argument.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    Text.render("From", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 1: {
                Composer composer3 = (Composer) composer;
                int changed3 = ((Integer) changed).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    Text.render("To", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 2: {
                Composer composer4 = (Composer) composer;
                int changed4 = ((Integer) changed).intValue();
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    // Tinted white with the "Download" description and no size modifier, unlike
                    // variants 8, 14 and 21, which pass sizes of 16, 16 and 18.
                    androidx.compose.ui.graphics.vector.ImageVector downloadIcon = CalendarIcons.download();
                    Icon.render(downloadIcon, "Download", null, Color2.WHITE, composer4, 3120, 4);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 3: {
                Composer composer5 = (Composer) composer;
                int changed5 = ((Integer) changed).intValue();
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    // Small rounded bar centred inside a padded full-width box
                    androidx.compose.ui.Modifier modifier = ModifierCompanion.INSTANCE;
                    // fillWidth with 1.0f makes the outer box span the full available width, and
                    // the 12 and 8 passed to padding give it room around the bar.
                    Modifier modifier2 = PaddingModifiers.padding(SizeModifiers.fillWidth(modifier, 1.0f), 0.0f, 12, 0.0f, 8, 5);
                    // Alignment.CENTER in this policy is what places the bar in the middle of the
                    // padded box.
                    androidx.compose.ui.layout.MeasurePolicy boxLayoutState = AlignmentHelper.measurePolicy(Alignment.CENTER, false);
                    // Long.hashCode folds the 64-bit composite key hash to an int by XORing its
                    // high and low halves before it is stored on the node.
                    int keyHash = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer5.getCurrentCompositionLocalMap();
                    // Materializing resolves any composed modifier elements against this composer
                    // before the modifier is attached to the node.
                    Modifier materialized = ComposedModifierKt.materialize(composer5, modifier2);
                    UiNode.COMPANION.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.CONSTRUCTOR;
                    // startReusableNode opens a node that endNode at the end of this branch must
                    // close; an early return between the two would leave the composer's groups
                    // unbalanced.
                    composer5.startReusableNode();
                    // On first composition the composer is inserting and the node is built through
                    // the constructor function; on recomposition the existing node is reused and
                    // only the setters below refresh it.
                    if (composer5.getInserting()) {
                        composer5.createNode(columnStyle);
                    } else {
                        composer5.useNode();
                    }
                    // These setters run after the node is created or reused, so they target this
                    // box node; the measure policy, locals, composite key and modifier each go
                    // through their own ComposeKeys setter, with the modifier set last.
                    ComposerOps.set(composer5, boxLayoutState, ComposeKeys.SET_MEASURE_POLICY);
                    ComposerOps.set(composer5, localMap, ComposeKeys.SET_LOCALS);
                    ComposerOps.setCompositeKey(composer5, keyHash, ComposeKeys.SET_COMPOSITE_KEY);
                    ComposerOps.applyUpdate(composer5, ComposeKeys.SET_INITIAL);
                    ComposerOps.set(composer5, materialized, ComposeKeys.SET_MODIFIER);
                    // The bar is 40 wide and 4 tall with a corner radius of 2, so its ends are
                    // fully rounded. clip comes before background in the chain, so the secondary
                    // colour at 0.3 alpha is drawn only inside the rounded shape.
                    AlignmentHelper.box(BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.height(SizeModifiers.width(modifier, 40), 4), DensityKt.rounded(2)), Color2.withAlpha(0.3f, ColorTokens.secondary()), ColorPalette.RECTANGLE), composer5, 0);
                    // Closes the node opened by startReusableNode; the bar emitted just above
                    // becomes the box's only child.
                    composer5.endNode();
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 4: {
                Composer composer6 = (Composer) composer;
                int changed6 = ((Integer) changed).intValue();
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    Text.render("Choose the correct anime", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 5: {
                Composer composer7 = (Composer) composer;
                int changed7 = ((Integer) changed).intValue();
                if (composer7.shouldExecute((changed7 & 3) != 2, changed7 & 1)) {
                    // Unlike the plain labels, this text passes the secondary colour and a text
                    // size of 14.
                    Text.render("Search episode...", null, ColorTokens.secondary(), ResultKt2.textSize(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 3078, 0, 131058);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 6: {
                Composer composer8 = (Composer) composer;
                int changed8 = ((Integer) changed).intValue();
                if (composer8.shouldExecute((changed8 & 3) != 2, changed8 & 1)) {
                    // No content description is passed. Variants 6 and 7 differ only in the vector
                    // and the size, 20 versus 18, and both use the secondary colour.
                    androidx.compose.ui.graphics.vector.ImageVector list_view = IconsHelper.listViewIcon();
                    long color5 = ColorTokens.secondary();
                    Modifier iconSize = SizeModifiers.size(ModifierCompanion.INSTANCE, 20);
                    Icon.render(list_view, null, iconSize, color5, composer8, 432, 0);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 7: {
                Composer composer9 = (Composer) composer;
                int changed9 = ((Integer) changed).intValue();
                if (composer9.shouldExecute((changed9 & 3) != 2, changed9 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector state_region = IconsHelper.stateRegionIcon();
                    long color7 = ColorTokens.secondary();
                    Modifier iconSize2 = SizeModifiers.size(ModifierCompanion.INSTANCE, 18);
                    Icon.render(state_region, null, iconSize2, color7, composer9, 432, 0);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 8: {
                Composer composer10 = (Composer) composer;
                int changed10 = ((Integer) changed).intValue();
                if (composer10.shouldExecute((changed10 & 3) != 2, changed10 & 1)) {
                    // Variants 8 and 14 are the same download icon at size 16, tinted highlight
                    // here and accent in variant 14.
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader = CalendarIcons.download();
                    long highlight = ColorTokens.highlight();
                    Icon.render(imageLoader, "Download", SizeModifiers.size(ModifierCompanion.INSTANCE, 16), highlight, composer10, 432, 0);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 9: {
                Composer composer11 = (Composer) composer;
                int changed11 = ((Integer) changed).intValue();
                if (composer11.shouldExecute((changed11 & 3) != 2, changed11 & 1)) {
                    // Variant 11 repeats this close icon exactly.
                    androidx.compose.ui.graphics.vector.ImageVector cancel = FrameFactory.cancelIcon();
                    Icon.render(cancel, "Close", null, Color2.WHITE, composer11, 3120, 4);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 10: {
                Composer composer12 = (Composer) composer;
                int changed12 = ((Integer) changed).intValue();
                // Variant 10 emits nothing when it executes; it only keeps the skip path so the
                // group is still closed when the composer declines.
                if (!composer12.shouldExecute((changed12 & 3) != 2, changed12 & 1)) {
                    composer12.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 11: {
                Composer composer13 = (Composer) composer;
                int changed13 = ((Integer) changed).intValue();
                if (composer13.shouldExecute((changed13 & 3) != 2, changed13 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector cancel2 = FrameFactory.cancelIcon();
                    Icon.render(cancel2, "Close", null, Color2.WHITE, composer13, 3120, 4);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 12: {
                Composer composer14 = (Composer) composer;
                int changed14 = ((Integer) changed).intValue();
                if (composer14.shouldExecute((changed14 & 3) != 2, changed14 & 1)) {
                    // Bold heading at the default size and colour; it is the only label here that
                    // sets a font family without also setting a size.
                    Text.render("Choose audio", null, 0L, 0L, FontFamilies.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer14, 196614, 0, 131038);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 13: {
                Composer composer15 = (Composer) composer;
                int changed15 = ((Integer) changed).intValue();
                // Same empty body as variant 10.
                if (!composer15.shouldExecute((changed15 & 3) != 2, changed15 & 1)) {
                    composer15.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 14: {
                Composer composer16 = (Composer) composer;
                int changed16 = ((Integer) changed).intValue();
                if (composer16.shouldExecute((changed16 & 3) != 2, changed16 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader2 = CalendarIcons.download();
                    long accent = ColorTokens.accent();
                    Icon.render(imageLoader2, "Download", SizeModifiers.size(ModifierCompanion.INSTANCE, 16), accent, composer16, 432, 0);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 15: {
                Composer composer17 = (Composer) composer;
                int changed17 = ((Integer) changed).intValue();
                if (composer17.shouldExecute((changed17 & 3) != 2, changed17 & 1)) {
                    // The vector comes from o_2.y() and is tinted highlight with the "Back"
                    // description; variant 18 repeats this exactly, while variant 27 and the
                    // default branch use the same vector tinted white.
                    androidx.compose.ui.graphics.vector.ImageVector backIcon = com.google.android.gms.internal.cast.o_2.y();
                    Icon.render(backIcon, "Back", null, ColorTokens.highlight(), composer17, 48, 4);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 16: {
                Composer composer18 = (Composer) composer;
                int changed18 = ((Integer) changed).intValue();
                if (composer18.shouldExecute((changed18 & 3) != 2, changed18 & 1)) {
                    // Share icon in white with the "Share" description, the only variant that uses
                    // ShareIcons.
                    androidx.compose.ui.graphics.vector.ImageVector share = ShareIcons.share();
                    Icon.render(share, "Share", null, Color2.WHITE, composer18, 3120, 4);
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 17: {
                Composer composer19 = (Composer) composer;
                int changed19 = ((Integer) changed).intValue();
                if (composer19.shouldExecute((changed19 & 3) != 2, changed19 & 1)) {
                    // Produces exactly the same icon as variant 2.
                    androidx.compose.ui.graphics.vector.ImageVector list_view2 = CalendarIcons.download();
                    Icon.render(list_view2, "Download", null, Color2.WHITE, composer19, 3120, 4);
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 18: {
                Composer composer20 = (Composer) composer;
                int changed20 = ((Integer) changed).intValue();
                if (composer20.shouldExecute((changed20 & 3) != 2, changed20 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector backIcon2 = com.google.android.gms.internal.cast.o_2.y();
                    Icon.render(backIcon2, "Back", null, ColorTokens.highlight(), composer20, 48, 4);
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 19: {
                Composer composer21 = (Composer) composer;
                int changed21 = ((Integer) changed).intValue();
                if (composer21.shouldExecute((changed21 & 3) != 2, changed21 & 1)) {
                    // The vector is built once and cached
                    androidx.compose.ui.graphics.vector.ImageVector filled_chevron_left = ChatSessionFactory.chevronLeft;
                    // ChatSessionFactory.chevronLeft is a static field, so any code that sets it
                    // to null makes the next execution rebuild the vector here, and any code that
                    // reads it sees the one built here.
                    if (filled_chevron_left == null) {
                        ImageVectorBuilder imageVectorBuilder4 = new ImageVectorBuilder("Filled.ChevronLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill = ImageVectorDefaults.DEFAULT_FILL;
                        androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(Color2.BLACK);
                        ArrayList nodes = new ArrayList(32);
                        // Traced in absolute points: start at (15.41, 7.41), line to (14, 6),
                        // relative steps reach (8, 12), (14, 18) and (15.41, 16.59), then line to
                        // (10.83, 12) and close back to the start, giving a chevron pointing left.
                        nodes.add(new MoveTo(15.41f, 7.41f));
                        nodes.add(new LineTo(14.0f, 6.0f));
                        nodes.add(new RelativeLineTo(-6.0f, 6.0f));
                        nodes.add(new RelativeLineTo(6.0f, 6.0f));
                        nodes.add(new RelativeLineTo(1.41f, -1.41f));
                        nodes.add(new LineTo(10.83f, 12.0f));
                        nodes.add(Close.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder4, nodes, 0, brushWrapper, null, 1.0f, 0, 2, 1.0f, 14336);
                        filled_chevron_left = imageVectorBuilder4.build();
                        ChatSessionFactory.chevronLeft = filled_chevron_left;
                    }
                    // Rendered white with the "Previous" description; variant 20 is the matching
                    // "Next" chevron.
                    Icon.render(filled_chevron_left, "Previous", null, Color2.WHITE, composer21, 3120, 4);
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 20: {
                Composer composer22 = (Composer) composer;
                int changed22 = ((Integer) changed).intValue();
                if (composer22.shouldExecute((changed22 & 3) != 2, changed22 & 1)) {
                    // The vector is built once and cached
                    androidx.compose.ui.graphics.vector.ImageVector filled_chevron_right = ApiConfig.chevronRight;
                    // ApiConfig.chevronRight is a separate static cache from the left chevron's,
                    // so each vector is built on its own first use.
                    if (filled_chevron_right == null) {
                        ImageVectorBuilder imageVectorBuilder5 = new ImageVectorBuilder("Filled.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill2 = ImageVectorDefaults.DEFAULT_FILL;
                        androidx.compose.ui.graphics.SolidColor brushWrapper2 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.BLACK);
                        ArrayList nodes2 = new ArrayList(32);
                        // Traced in absolute points: from (10, 6) to (8.59, 7.41) and (13.17, 12),
                        // a relative step of (-4.58, 4.59) to (8.59, 16.59), then to (10, 18), a
                        // relative step of (6, -6) to (16, 12), and close back to (10, 6), giving
                        // a chevron pointing right.
                        nodes2.add(new MoveTo(10.0f, 6.0f));
                        nodes2.add(new LineTo(8.59f, 7.41f));
                        nodes2.add(new LineTo(13.17f, 12.0f));
                        nodes2.add(new RelativeLineTo(-4.58f, 4.59f));
                        nodes2.add(new LineTo(10.0f, 18.0f));
                        nodes2.add(new RelativeLineTo(6.0f, -6.0f));
                        nodes2.add(Close.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder5, nodes2, 0, brushWrapper2, null, 1.0f, 0, 2, 1.0f, 14336);
                        filled_chevron_right = imageVectorBuilder5.build();
                        ApiConfig.chevronRight = filled_chevron_right;
                    }
                    Icon.render(filled_chevron_right, "Next", null, Color2.WHITE, composer22, 3120, 4);
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 21: {
                Composer composer23 = (Composer) composer;
                int changed23 = ((Integer) changed).intValue();
                if (composer23.shouldExecute((changed23 & 3) != 2, changed23 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector list_view3 = CalendarIcons.download();
                    long plain = Color2.WHITE;
                    Modifier iconSize3 = SizeModifiers.size(ModifierCompanion.INSTANCE, 18);
                    // A white download icon at size 18; it is the only download variant that pairs
                    // an explicit size with white.
                    Icon.render(list_view3, "Download", iconSize3, plain, composer23, 3504, 0);
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 22: {
                Composer composer24 = (Composer) composer;
                int changed24 = ((Integer) changed).intValue();
                if (composer24.shouldExecute((changed24 & 3) != 2, changed24 & 1)) {
                    long color = ColorTokens.muted();
                    float f2 = 0;
                    // The drag handle is tinted with the muted colour, and both float arguments
                    // come from f2, which is zero.
                    SheetDefaults.INSTANCE.dragHandle(null, f2, f2, null, color, composer24, 196608, 15);
                } else {
                    composer24.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 23: {
                // Fold step that keeps the accumulated flag unchanged
                Boolean result = (Boolean) composer;
                // The booleanValue call unboxes the accumulator, so a null first argument throws
                // NullPointerException even though the value is returned unchanged; the element
                // cast likewise throws for any other second argument type.
                result.booleanValue();
                ContextElement element = (ContextElement) changed;
                return result;
            }
            case 24: {
                // Variants 24 and 25 share this body: the first argument must be a
                // CoroutineContext and the second a ContextElement, and the result of q is
                // returned as is.
                return ((CoroutineContext) composer).q((ContextElement) changed);
            }
            case 25: {
                return ((CoroutineContext) composer).q((ContextElement) changed);
            }
            case 26: {
                Composer composer25 = (Composer) composer;
                int changed25 = ((Integer) changed).intValue();
                if (composer25.shouldExecute((changed25 & 3) != 2, changed25 & 1)) {
                    // Section heading in white, size 20 and bold; variant 28 uses the same styling
                    // with different text.
                    Text.render("Latest Episodes", null, Color2.WHITE, ResultKt2.textSize(20), FontFamilies.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer25, 200070, 0, 131026);
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 27: {
                Composer composer26 = (Composer) composer;
                int changed26 = ((Integer) changed).intValue();
                if (composer26.shouldExecute((changed26 & 3) != 2, changed26 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector backIcon3 = com.google.android.gms.internal.cast.o_2.y();
                    Icon.render(backIcon3, "Back", null, Color2.WHITE, composer26, 3120, 4);
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 28: {
                Composer composer27 = (Composer) composer;
                int changed27 = ((Integer) changed).intValue();
                if (composer27.shouldExecute((changed27 & 3) != 2, changed27 & 1)) {
                    Text.render("New on App", null, Color2.WHITE, ResultKt2.textSize(20), FontFamilies.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer27, 200070, 0, 131026);
                } else {
                    composer27.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            default: {
                Composer composer28 = (Composer) composer;
                int changed28 = ((Integer) changed).intValue();
                if (composer28.shouldExecute((changed28 & 3) != 2, changed28 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector backIcon4 = com.google.android.gms.internal.cast.o_2.y();
                    Icon.render(backIcon4, "Back", null, Color2.WHITE, composer28, 3120, 4);
                } else {
                    composer28.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
