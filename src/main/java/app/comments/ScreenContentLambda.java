/*
 * Packs many small composable content blocks into one Function2, with index picking the block at
 * call time. Each call receives a Composer and changed flags and checks shouldExecute. It then
 * either skips to the group end or emits an icon, text or button element. Most icons use
 * Color2.tint, sometimes faded with withAlpha. Several cases repeat another case exactly: 4 and
 * 15, 5 and 16, 6, 9 and 11, 14 and the default, and 19 and 20.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import app.chat.ChatSessionFactory;
import app.compose.ButtonDefaults;
import app.compose.Icon;
import app.compose.Text;
import app.core.Unit2;
import app.filters.FilterSets;
import app.graphics.Color2;
import app.icons.ActionIcons;
import app.icons.IconCache;
import app.icons.IconsHelper;
import app.icons.NavIcons;
import app.theme.ColorTokens;
import app.ui.layout.SizeModifiers;
import app.ui.modifier.ModifierCompanion;
import app.util.ResultKt2;
import kotlin.jvm.functions.Function2;
import reflect.FrameFactory;

/**
 * The only state is index, and nothing is written during invoke, so one instance can serve every
 * recomposition of its slot.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Cases 0 through 20 each have their own branch. Any other value, negative ones included,
     * falls to default.
     */
    public final int index;

    /**
     * The value is stored as given with no range check, so an index outside 0 to 20 silently
     * selects the default block.
     */
    public ScreenContentLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // shouldExecute gets whether the low two bits of the changed flags are other than 2,
                // then bit 0. For flags 2 it gets false and 0; for 3 it gets true and 1.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // When shouldExecute returns false, skipToGroupEnd keeps whatever this block
                    // emitted last time, so nothing is drawn again.
                    composer.skipToGroupEnd();
                } else {
                    // Draws the icon from ChatSessionFactory.create() in the shared tint. There is
                    // no content description and no modifier, so the size is left to Icon.icon.
                    Icon.icon(ChatSessionFactory.create(), null, null, Color2.tint, composer, 3120, 4);
                }
                return Unit2.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    // Same pattern as case 0, with the icon from NavIcons.
                    Icon.icon(NavIcons.getIcon(), null, null, Color2.tint, composer2, 3120, 4);
                }
                return Unit2.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (!composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    composer3.skipToGroupEnd();
                } else {
                    // Same pattern, with the icon from ActionIcons. Cases 0 to 2 differ only in
                    // their icon source.
                    Icon.icon(ActionIcons.getIcon(), null, null, Color2.tint, composer3, 3120, 4);
                }
                return Unit2.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (!composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    composer4.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (!composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    composer5.skipToGroupEnd();
                } else {
                    // Fades the tint to 40% alpha and fixes the size at 20. Case 15 draws exactly
                    // the same icon.
                    Icon.icon(FilterSets.get(), null, SizeModifiers.size(ModifierCompanion.Default, 20), Color2.withAlpha(0.4f, Color2.tint), composer5, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                if (!composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    composer6.skipToGroupEnd();
                } else {
                    // Search icon at size 18, faded to 50% alpha, slightly stronger than the 40%
                    // used in case 4. Case 16 repeats it.
                    Icon.icon(IconsHelper.getSearchIcon(), null, SizeModifiers.size(ModifierCompanion.Default, 18), Color2.withAlpha(0.5f, Color2.tint), composer6, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if (!composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    composer7.skipToGroupEnd();
                } else {
                    // Unlike the earlier icons, this one gets the content description Back, so
                    // accessibility services can announce it. It is sized 28, and cases 9 and 11
                    // repeat this body.
                    Icon.icon(com.google.android.gms.internal.cast.o_2.y(), "Back", SizeModifiers.size(ModifierCompanion.Default, 28), Color2.tint, composer7, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                if (!composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    composer8.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                if (!composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    composer9.skipToGroupEnd();
                } else {
                    // Icon with the content description Settings at size 26, two less than the 28
                    // used for the Back icons.
                    Icon.icon(IconCache.get(), "Settings", SizeModifiers.size(ModifierCompanion.Default, 26), Color2.tint, composer9, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                if (!composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    composer10.skipToGroupEnd();
                } else {
                    // Identical to case 6, so changing the Back icon means editing cases 6, 9 and
                    // 11 together.
                    Icon.icon(com.google.android.gms.internal.cast.o_2.y(), "Back", SizeModifiers.size(ModifierCompanion.Default, 28), Color2.tint, composer10, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                if (!composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    composer11.skipToGroupEnd();
                } else {
                    // Only the string is supplied; every other argument is a zero or null
                    // placeholder, so styling comes from Text.text's own handling.
                    Text.text("Choose the correct anime", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131070);
                }
                return Unit2.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = (Integer) obj2;
                if (!composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    composer12.skipToGroupEnd();
                } else {
                    // Third copy of the Back icon body, matching cases 6 and 9.
                    Icon.icon(com.google.android.gms.internal.cast.o_2.y(), "Back", SizeModifiers.size(ModifierCompanion.Default, 28), Color2.tint, composer12, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = (Integer) obj2;
                if (!composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    composer13.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = (Integer) obj2;
                if (!composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    composer14.skipToGroupEnd();
                } else {
                    // Uses Color2.disabled instead of the tint, at size 20, so this icon looks
                    // inactive next to the tinted ones.
                    Icon.icon(FrameFactory.create(), null, SizeModifiers.size(ModifierCompanion.Default, 20), Color2.disabled, composer14, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = (Integer) obj2;
                if (!composer15.shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    composer15.skipToGroupEnd();
                } else {
                    // Placeholder text sized through ResultKt2.toDp(14) and drawn at 40% alpha.
                    // The default branch is identical, so an unexpected index also shows this
                    // placeholder.
                    Text.text("Search episode...", null, Color2.withAlpha(0.4f, Color2.tint), ResultKt2.toDp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 3462, 0, 131058);
                }
                return Unit2.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = (Integer) obj2;
                if (!composer16.shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    composer16.skipToGroupEnd();
                } else {
                    // Same filter icon as case 4: size 20 and 40% alpha.
                    Icon.icon(FilterSets.get(), null, SizeModifiers.size(ModifierCompanion.Default, 20), Color2.withAlpha(0.4f, Color2.tint), composer16, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = (Integer) obj2;
                if (!composer17.shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
                    composer17.skipToGroupEnd();
                } else {
                    // Same search icon as case 5: size 18 and 50% alpha.
                    Icon.icon(IconsHelper.getSearchIcon(), null, SizeModifiers.size(ModifierCompanion.Default, 18), Color2.withAlpha(0.5f, Color2.tint), composer17, 3504, 0);
                }
                return Unit2.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = (Integer) obj2;
                if (!composer18.shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
                    composer18.skipToGroupEnd();
                } else {
                    // A fixed label string; all styling arguments are left as placeholders, as in
                    // case 10.
                    Text.text("Report SyvoDex", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 131070);
                }
                return Unit2.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = (Integer) obj2;
                if (!composer19.shouldExecute((intValue19 & 3) != 2, intValue19 & 1)) {
                    composer19.skipToGroupEnd();
                } else {
                    // A fixed question string, passed with the same placeholder arguments as cases
                    // 10 and 17.
                    Text.text("Is this anime/episode not playing on SyvoDex?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 131070);
                }
                return Unit2.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = (Integer) obj2;
                if (!composer20.shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
                    composer20.skipToGroupEnd();
                } else {
                    // Calls ButtonDefaults.INSTANCE.Button with the border colour from
                    // ColorTokens.getBorder(), leaving the other values at zero or null. Case 20
                    // makes the same call.
                    ButtonDefaults.INSTANCE.Button(null, 0.0f, 0.0f, null, ColorTokens.getBorder(), composer20, 196608, 15);
                }
                return Unit2.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = (Integer) obj2;
                if (!composer21.shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
                    composer21.skipToGroupEnd();
                } else {
                    // Duplicate of case 19, so both must change together if the border or button
                    // arguments change.
                    ButtonDefaults.INSTANCE.Button(null, 0.0f, 0.0f, null, ColorTokens.getBorder(), composer21, 196608, 15);
                }
                return Unit2.INSTANCE;
            default:
                Composer composer22 = (Composer) obj;
                int intValue22 = (Integer) obj2;
                if (!composer22.shouldExecute((intValue22 & 3) != 2, intValue22 & 1)) {
                    composer22.skipToGroupEnd();
                } else {
                    // Default fallback, identical to case 14, so any index outside 0 to 20 renders
                    // the faded Search episode... placeholder.
                    Text.text("Search episode...", null, Color2.withAlpha(0.4f, Color2.tint), ResultKt2.toDp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer22, 3462, 0, 131058);
                }
                return Unit2.INSTANCE;
        }
    }
}
