/*
 * Emits one small piece of Compose UI per tag: fixed text labels, icons tinted from ColorTokens or
 * fixed colors, and three vector icons drawn inline from path commands. The tag is fixed at
 * construction and only selects a branch. Each branch casts the arguments to a Composer and an
 * Integer, runs the same skip test before drawing, and returns the shared Unit2 instance. Two of
 * the inline icons are stored in static fields on first use, so only the first composition that
 * reaches those branches builds their paths. Several tags render identical content.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import builders.BuilderUtil;

import clipboard.CopyIconHolder;

import controls.PlayerActionIcon;
import controls.PlayerControlIcon;

import core.Unit2;

import font.FontFamilies;

import androidx.compose.ui.graphics.*;
import app.graphics.Color2;
import app.graphics.ColorPalette;

import iconfactory.IconFactory;

import app.dispatch4.IconsHolder;

import kotlin.jvm.functions.Function2;

import app.ui.layout.SizeModifiers;

import app.compose.Icon;
import app.compose.Text;

import messaging.SendIcon;

import modifier.ModifierCompanion;

import androidx.compose.ui.graphics.vector.PathBuilder;


import search.IconsHelper;

import app.theme.ColorTokens;

import units.ResultKt2;

import app.suspend.CloseableUtils;

import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;

// Composable content lambdas; the tag selects which piece of UI is emitted.
public final class PreviewContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 to 28 have their own case, and any other value, including a
     * negative one, falls to the default search icon.
     */
    public final int tag;

    public PreviewContentLambda(final int tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // Read once up front and used as the base for the size modifiers in cases 6 to 10 and 26;
        // the other cases ignore it.
        final androidx.compose.ui.Modifier modifierCompanion = ModifierCompanion.INSTANCE;
        // The same Unit2 object is returned from every branch, whether content was drawn or
        // skipped.
        kotlin.Unit unit2 = Unit2.INSTANCE;
        switch (this.tag) {
            case 0: {
                final Composer composer = (Composer) obj;
                // Casting straight to Integer means obj2 must be a boxed int; another Number type
                // throws ClassCastException, and null throws NullPointerException on unboxing.
                final int changed = (Integer) obj2;
                // Only the low two bits of changed decide here. Bit 0 is passed as the second
                // argument, and the first argument is false only when those two bits are exactly
                // 2. For example, changed 2 gives (false, 0), 3 gives (true, 1) and 0 gives (true,
                // 0). Every case below uses this same test.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The trailing 6, 0, 131070 are passed unchanged as the last three arguments
                    // of Text.render; the plain labels in cases 1, 3, 5, 21 to 23 and 25 reuse
                    // exactly this set with only the string changed.
                    Text.render("Title", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    // Skipping leaves the content already emitted for this group in place instead
                    // of emitting it again.
                    composer.skipToGroupEnd();
                }
                // Returning from inside each case means no branch falls through into the next.
                return unit2;
            }
            case 1: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Room Name", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 2: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // No content description is passed, only the icon and the muted text tint.
                    Icon.render(IconsHolder.roomNameIcon(), null, null, ColorTokens.getTextMuted(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 3: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Password (optional)", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 4: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same call shape as case 2 but with the password icon from IconFactory; case
                    // 26 draws this icon again at size 13 with a fixed ARGB tint.
                    Icon.render(IconFactory.passwordIcon(), null, null, ColorTokens.getTextMuted(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 5: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Leave blank for a public room.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 6: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // size feeds both the builder's first two dimensions and SizeModifiers.size
                    // below, so changing it resizes both together; the next two builder arguments
                    // stay 24.
                    final float size = 24;
                    final ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("PictureInPictureCustom", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                    final long white = Color2.WHITE;
                    final androidx.compose.ui.graphics.SolidColor brushWrapper = app.graphics.BrushWrapperKt.BrushWrapper(white);
                    final int fillType = ImageVectorDefaults.defaultFillType;
                    final PathBuilder path = new PathBuilder();
                    // The first subpath is a rounded frame. Its straight edges run x 4 to 20 and y
                    // 8 to 16, and each relative 2 by 2 arc turns a corner, so the outline spans x
                    // 2 to 22 and y 6 to 18. Example: after horizontalLineTo(20) the pen is at
                    // (20, 6), and the first arc moves it to (22, 8).
                    path.moveTo(4.0f, 6.0f);
                    path.horizontalLineTo(20.0f);
                    path.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f);
                    path.verticalLineTo(16.0f);
                    path.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f);
                    path.horizontalLineTo(4.0f);
                    path.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f);
                    path.verticalLineTo(8.0f);
                    path.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f);
                    // close() ends the frame subpath, so the following moveTo starts a separate
                    // rectangle instead of joining the two with a line.
                    path.close();
                    // The second subpath is a plain rectangle from (13, 12) to (19, 16) in the
                    // lower right of the frame.
                    path.moveTo(13.0f, 12.0f);
                    path.horizontalLineTo(19.0f);
                    path.verticalLineTo(16.0f);
                    path.horizontalLineTo(13.0f);
                    path.close();
                    // Outline only: no fill brush, the stroke uses the white brush
                    ImageVectorBuilder.addPath(imageVectorBuilder, path.getNodes(), 0, null, brushWrapper, 2.0f, 1, 1, 4.0f, 14336);
                    // The vector is built afresh each time this branch runs; it gets a content
                    // description and is sized through modifierCompanion.
                    Icon.render(imageVectorBuilder.build(), "Picture in picture", SizeModifiers.size(modifierCompanion, size), white, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 7: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Cases 7 and 8 differ only in where the icon comes from; both draw at size 24
                    // in white with no content description.
                    final ImageVector icon = PlayerControlIcon.get();
                    final long white = Color2.WHITE;
                    Icon.render(icon, null, SizeModifiers.size(modifierCompanion, 24), white, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 8: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    final ImageVector icon = PlayerActionIcon.get();
                    final long white = Color2.WHITE;
                    Icon.render(icon, null, SizeModifiers.size(modifierCompanion, 24), white, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 9: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ImageVector chatIcon;
                    // Built once and cached for later compositions
                    if ((chatIcon = CloseableUtils.chatIcon) == null) {
                        // The stored vector lives in a static field on CloseableUtils, so it is
                        // shared by every instance of this class, and the null check alone decides
                        // whether any paths are built.
                        final ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("AutoMirrored.Filled.Chat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        final int fillType = ImageVectorDefaults.defaultFillType;
                        final androidx.compose.ui.graphics.SolidColor fill = app.graphics.BrushWrapperKt.BrushWrapper(Color2.BLACK);
                        final PathBuilder path = BuilderUtil.startPath(20.0f, 2.0f, 4.0f, 2.0f);
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        path.lineTo(2.0f, 22.0f);
                        path.lineToRelative(4.0f, -4.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(22.0f, 4.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        // After the bubble outline, three subpaths describe bars. One starts at
                        // (6, 9) and is finished by BuilderUtil.closeWithLines, one spans x 6 to
                        // 14 at y 12 to 14, and one spans x 6 to 18 at y 6 to 8.
                        path.moveTo(6.0f, 9.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.verticalLineToRelative(2.0f);
                        BuilderUtil.closeWithLines(path, 6.0f, 11.0f, 6.0f, 9.0f);
                        path.moveTo(14.0f, 14.0f);
                        path.lineTo(6.0f, 14.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(8.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(18.0f, 8.0f);
                        path.lineTo(6.0f, 8.0f);
                        path.lineTo(6.0f, 6.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        // This call passes the black brush as the fourth argument and null as the
                        // fifth, the reverse of case 6, where the white brush sits in the fifth.
                        ImageVectorBuilder.addPath(imageVectorBuilder, path.getNodes(), 0, fill, null, 1.0f, 0, 2, 1.0f, 14336);
                        chatIcon = imageVectorBuilder.build();
                        // The local is assigned before the static field, and the render below
                        // reads the local, so the first composition draws the new vector without
                        // rereading the field.
                        CloseableUtils.chatIcon = chatIcon;
                    }
                    final long white = Color2.WHITE;
                    // Drawn at size 22 rather than 24, with white passed as the tint argument.
                    Icon.render(chatIcon, null, SizeModifiers.size(modifierCompanion, 22), white, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 10: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ImageVector copyIcon;
                    // Built once and cached for later compositions
                    if ((copyIcon = CopyIconHolder.contentCopy) == null) {
                        // Like case 9, this fills its paths with black, but it passes false for
                        // the builder's boolean argument where case 9 passes true.
                        final ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        final int fillType = ImageVectorDefaults.defaultFillType;
                        final androidx.compose.ui.graphics.SolidColor fill = app.graphics.BrushWrapperKt.BrushWrapper(Color2.BLACK);
                        final PathBuilder path = BuilderUtil.startPath(16.0f, 1.0f, 4.0f, 1.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(14.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.lineTo(4.0f, 3.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.lineTo(16.0f, 1.0f);
                        path.close();
                        // The second subpath starts at (19, 5), and its lines and 2-unit corner
                        // curves pass (6, 7), (8, 23) and (21, 21), so it spans x 6 to 21 and y 5
                        // to 23. The third subpath traces the rectangle x 8 to 19, y 7 to 21
                        // inside it.
                        path.moveTo(19.0f, 5.0f);
                        path.lineTo(8.0f, 5.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(14.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(11.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(21.0f, 7.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        path.moveTo(19.0f, 21.0f);
                        path.lineTo(8.0f, 21.0f);
                        path.lineTo(8.0f, 7.0f);
                        path.horizontalLineToRelative(11.0f);
                        path.verticalLineToRelative(14.0f);
                        path.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, path.getNodes(), 0, fill, null, 1.0f, 0, 2, 1.0f, 14336);
                        copyIcon = imageVectorBuilder.build();
                        CopyIconHolder.contentCopy = copyIcon;
                    }
                    final long gray = Color2.GRAY;
                    // Drawn smaller than the other icons, at 16, in gray, with its own content
                    // description.
                    Icon.render(copyIcon, "Copy invite code", SizeModifiers.size(modifierCompanion, 16), gray, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 11: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Case 27 repeats this branch exactly: a "Back" description, no modifier,
                    // default tint, and the trailing 48, 12 instead of the 48, 4 used by the
                    // tinted icons.
                    Icon.render(com.google.android.gms.internal.cast.o_2.y(), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 12: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Case 16 repeats this label. The text color is Color2.WHITE passed through
                    // withAlpha with 0.86, the size is 18 sp, and the font is FontFamilies.glyph.
                    Text.render("X", null, Color2.withAlpha(0.86f, Color2.WHITE), ResultKt2.sp(18), FontFamilies.glyph, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 13: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Case 17 repeats this gray placeholder text.
                    Text.render("Type a message...", null, Color2.GRAY, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 14: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Cases 18 and 19 repeat cases 14 and 15; both icons use the accent color from
                    // ColorTokens and carry content descriptions.
                    Icon.render(CloseableUtils.stickersIcon(), "Stickers", null, ColorTokens.getAccent(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 15: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Icon.render(SendIcon.get(), "Send", null, ColorTokens.getAccent(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 16: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("X", null, Color2.withAlpha(0.86f, Color2.WHITE), ResultKt2.sp(18), FontFamilies.glyph, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 17: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Type a message...", null, Color2.GRAY, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 18: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Icon.render(CloseableUtils.stickersIcon(), "Stickers", null, ColorTokens.getAccent(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 19: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Icon.render(SendIcon.get(), "Send", null, ColorTokens.getAccent(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 20: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The only label here set in FontFamilies.title, colored by
                    // ColorTokens.getText().
                    Text.render("Leave as host?", null, ColorTokens.getText(), 0L, FontFamilies.title, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131034);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 21: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Search anime", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 22: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Episode", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 23: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Surge2Gether", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 24: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // White text with the same trailing arguments, 390, 0, 131066, as the gray
                    // labels in cases 13, 17 and 28.
                    Text.render("Enter Room Password", null, Color2.WHITE, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 25: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Text.render("Password", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 26: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    final ImageVector icon = IconFactory.passwordIcon();
                    // The tint is a fixed ARGB value converted by ColorPalette.fromArgb instead of
                    // a theme token, and the icon is sized at 13.
                    final long tint = ColorPalette.fromArgb(4294948685L);
                    Icon.render(icon, null, SizeModifiers.size(modifierCompanion, 13), tint, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 27: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Icon.render(com.google.android.gms.internal.cast.o_2.y(), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 28: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Gray placeholder text for searching rooms, with the same call shape as case
                    // 13.
                    Text.render("Search rooms...", null, Color2.GRAY, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            // Reached for tag 29 and for any tag outside 0 to 28; draws the search icon with the
            // muted tint and no description.
            default: {
                final Composer composer = (Composer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Icon.render(IconsHelper.searchIcon(), null, null, ColorTokens.getTextMuted(), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
        }
    }
}
