/*
 * One two-argument composable lambda class shared by five screen pieces, with kind fixed by the
 * constructor used. Kinds 0 to 3 only unpack the four Object fields and flag and forward them to
 * HomeScreenKt.IconLabelButton, HomeScreenKt.ItemListSection, AppScreens.ScheduleAnimeItem and
 * ExtensionsScreens.EngineFilter. Kind 4 builds its own node: a text field bound to a MutableState
 * holding a String, followed, when flag is true, by a further element and a call wired to onClick
 * whose content shows label. The type stored in each field depends on kind, so the casts in invoke
 * only succeed when the matching constructor was used.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import java.util.List;

import kotlin.jvm.functions.Function2;

import c1.d5_2;
import androidx.compose.material3.*;
import c1.s5_2;
import c1.w4_2;

import app.auth.AuthComposables;
import app.extensions.ExtensionEngine;
import app.schedule.AppScreens;
import app.settings.ExtensionsScreens;
import app.settings.StoreComponents;
import app.theme.ColorTokens;
import app.ui3.DownloadCallbacks;

import com.gallavex.belvirel.data.models.ScheduleAnime;

public final class ScreenContent implements Function2 {
    // selects which composable this lambda renders
    public final int kind;
    /**
     * Untyped slots reused by every kind. For example, first holds an ImageVector in kind 0, a
     * List in kind 1, a ScheduleAnime in kind 2, an ExtensionEngine in kind 3 and the text
     * MutableState in kind 4.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Always a lambda: a Function0 in kinds 0, 2, 3 and 4, and a Function1 in kind 1.
     */
    public final kotlin.Function third;
    public final Object fourth;

    /**
     * Kind 3 constructor; the trailing int is ignored, as it is in the kind 0, 1 and 2
     * constructors.
     */
    public ScreenContent(ExtensionEngine first, Boolean second, boolean flag, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function3 fourth, int i) {
        kind = 3;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        kotlin.Unit unit = yj.b0_2.a;
        Object second = this.second;
        Object fourth = this.fourth;
        Object first = this.first;
        kotlin.Function third = this.third;
        switch (kind) {
            case 0:
                {
                    androidx.compose.ui.graphics.vector.ImageVector imageLoader = (androidx.compose.ui.graphics.vector.ImageVector) first;
                    String label = (String) second;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) fourth;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Argument order differs from field order here: fourth (the modifier) is
                    // passed before third (onClick).
                    int i = g1.t_2.L(7);
                    HomeScreenKt.IconLabelButton(imageLoader, label, this.flag, modifier, onClick, composer, i);
                    return unit;
                }
            case 1:
                {
                    // Kind 1 passes second, then fourth, then third. second and third are both
                    // Function1 and are read from Object fields, so swapping them would still
                    // compile and would quietly exchange the two callbacks.
                    List list = (List) first;
                    kotlin.jvm.functions.Function1 k1 = (kotlin.jvm.functions.Function1) second;
                    kotlin.jvm.functions.Function3 n = (kotlin.jvm.functions.Function3) fourth;
                    kotlin.jvm.functions.Function1 k2 = (kotlin.jvm.functions.Function1) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int i = g1.t_2.L(1);
                    HomeScreenKt.ItemListSection(list, k1, n, k2, this.flag, composer, i);
                    return unit;
                }
            case 2:
                {
                    ScheduleAnime anime = (ScheduleAnime) first;
                    // Kind 2 passes third before second, matching its constructor, which takes
                    // third as its second parameter.
                    kotlin.jvm.functions.Function0 a = (kotlin.jvm.functions.Function0) third;
                    kotlin.jvm.functions.Function0 a1 = (kotlin.jvm.functions.Function0) second;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int i = g1.t_2.L(1);
                    AppScreens.ScheduleAnimeItem(anime, a, a1, modifier, this.flag, composer, i);
                    return unit;
                }
            case 3:
                {
                    ExtensionEngine engine = (ExtensionEngine) first;
                    Boolean b = (Boolean) second;
                    kotlin.jvm.functions.Function0 a = (kotlin.jvm.functions.Function0) third;
                    kotlin.jvm.functions.Function3 n = (kotlin.jvm.functions.Function3) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int i = g1.t_2.L(1);
                    ExtensionsScreens.EngineFilter(engine, b, this.flag, a, n, composer, i);
                    return unit;
                }
            default:
                {
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) third;
                    MutableState textState = (MutableState) first;
                    MutableState enabledState = (MutableState) fourth;
                    String label = (String) second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // When this check fails, composer.skipToGroupEnd() is called instead and neither the field
                    // nor the button is emitted.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        c0.d_2 arrangement = c0.i_2.c;
                        androidx.compose.ui.Alignment.Horizontal alignment = u1.c_2.D;
                        androidx.compose.ui.layout.MeasurePolicy alignmentBox = c0.y_2.a(arrangement, alignment, composer, 0);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier companion = u1.o_2.b;
                        androidx.compose.ui.Modifier modifier = u1.a_2.c(composer, companion);
                        u2.h.o.getClass();
                        kotlin.jvm.functions.Function0 style = u2.g_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(style);
                        } else {
                            composer.useNode();
                        }
                        g1.t_2.H(composer, alignmentBox, u2.g_2.f_2);
                        g1.t_2.H(composer, compositionLocals, u2.g_2.e);
                        g1.t_2.y(composer, hashCode, u2.g_2.g);
                        g1.t_2.D(composer, u2.g_2.h);
                        g1.t_2.H(composer, modifier, u2.g_2.d);
                        // The field shows the String currently held in textState. Reading getValue
                        // during composition means that a new value causes this lambda to be
                        // recomposed.
                        String value = (String) textState.getValue();
                        w4_2 defaults = w4_2.a_3;
                        long text1 = ColorTokens.getText();
                        long text2 = ColorTokens.getText();
                        long accent = ColorTokens.getAccent();
                        // fieldColors uses the text color in two slots, the accent color in two,
                        // and a value derived from the muted text color with 0.5.
                        long muted = b2.w_2.c(0.5F, ColorTokens.getTextMuted());
                        androidx.compose.material3.TextFieldColors fieldColors = w4_2.c(text1, text2, 0L, 0L, 0L, ColorTokens.getAccent(), accent, muted, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477244, 4095);
                        // Both booleanValue and the trailing content come from enabledState, so
                        // they switch together. When enabledState is false, null is passed in
                        // place of that content.
                        boolean booleanValue = (Boolean) enabledState.getValue();
                        ComposableLambda buttonColors = ((Boolean) enabledState.getValue()).booleanValue() ? StoreComponents.trailingIconContent : null;
                        androidx.compose.ui.Modifier fillModifier = c0.j2_2.g(companion, 1.0F);
                        // The DownloadCallbacks is created only while the slot holds the g1.n_2.a
                        // marker, then stored with updateRememberedValue, so later passes reuse that same instance
                        // rather than building a new one.
                        Object cached = composer.rememberedValue();
                        if (cached == g1.n_2.a) {
                            // The cached Function1 passed next to the value captures both
                            // textState and enabledState, so it acts on the same states this
                            // lambda reads.
                            cached = new DownloadCallbacks(textState, enabledState, 3);
                            composer.updateRememberedValue(cached);
                        }
                        d5_2.a(value, (kotlin.jvm.functions.Function1) cached, fillModifier, false, false, null, StoreComponents.labelContent, null, null, null, buttonColors, booleanValue,
                                null, null, null, true, 0, 0, null, fieldColors, composer, 1573296, 12582912, 0, 4050872);
                        // Each branch opens a group with its own key and closes it with endReplaceGroup,
                        // so the group structure stays balanced whichever way flag goes.
                        if (this.flag) {
                            composer.startReplaceGroup(1128757977);
                            // This branch is the only one that adds anything after the field. It
                            // adds an element sized through c0.j2_2.i with 8, then s5_2.j wired to
                            // onClick, with content built from label by AuthComposables.
                            c0.c_2.h(composer, c0.j2_2.i(companion, 8));
                            s5_2.j(onClick, new c0.x0(alignment), false, null, null, null,
                                    o1.j_2.c(622901670, new AuthComposables(label, 4), composer), composer, 805306368, 508);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1129521972);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Kind 2 constructor; its parameter order puts third before second.
     */
    public ScreenContent(ScheduleAnime first, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 second, androidx.compose.ui.Modifier fourth, boolean flag, int i) {
        kind = 2;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.flag = flag;
    }

    public ScreenContent(androidx.compose.ui.graphics.vector.ImageVector first, String second, boolean flag, androidx.compose.ui.Modifier fourth, kotlin.jvm.functions.Function0 third, int i) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.fourth = fourth;
        this.third = third;
    }

    public ScreenContent(List first, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function3 fourth, kotlin.jvm.functions.Function1 third, boolean flag, int i) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.flag = flag;
    }

    /**
     * Kind 4 constructor; unlike the other constructors it has no trailing int.
     */
    public ScreenContent(boolean flag, kotlin.jvm.functions.Function0 third, MutableState first, MutableState fourth, String second) {
        kind = 4;
        this.flag = flag;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
    }
}
