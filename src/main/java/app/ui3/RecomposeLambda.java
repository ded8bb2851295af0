/*
 * Captures the arguments of one composable call, chosen by kind, and replays it when invoked with
 * a Composer and a changed-flags value. The first and third constructors take kind from the
 * caller; the others fix it at 3, 24, 15 or 22, and those with an unused parameter ignore it.
 * invoke casts first, second and third to the types the chosen target expects, so a wrong pairing
 * of kind and arguments fails with a ClassCastException when invoke runs. Kinds 0 to 23 have their
 * own case; every other value, including 24, goes to EpisodeListBar.UserProfileCard.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import app.chat2.ChatBadgeContent;
import app.comments.EpisodeListBar;
import app.extensions.ScreenContent;
import app.extensions.ScreenContentLambda;
import app.games.GameNavigator;
import app.games.GameScreensKt;
import app.games.GameUiState;
import app.games.GameViewModel;
import app.home.HomeScreenKt;
import app.player2.AniSettings;
import app.player2.PlayerSettings;
import app.settings.ProfileScreenKt;
import app.settings.SettingsSearchEntry;
import app.ui5.AnimeInfoUiState;
import app.ui5.DetailsScreenKt;

import c1.z8_2;

import com.gallavex.belvirel.data.models.AnimeFolderInfo;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.anime.ui2.t1_2;

public final class RecomposeLambda implements Function2 {
    /**
     * No constructor checks its range, so a value outside 0 to 23 silently reaches the default
     * case.
     */
    public final int kind;
    /**
     * first, second and third carry no fixed meaning, because each case decides their order; for
     * instance, case 0 passes first, third, second, while case 20 passes first, second, third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Usually passed on with its lowest bit set, through g1.t_2.L(flags | 1). Cases 3, 22 and 24
     * instead pass g1.t_2.L(1) and give flags to the target as a separate argument, and case 6
     * also hands flags to ChatBadgeContent.
     */
    public final int flags;

    public RecomposeLambda(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Used for kind 3, whose target receives third before flags and second; the last int is
     * dropped.
     */
    public RecomposeLambda(g0.j0_2 first, Object third, int flags, Object second, int unused) {
        kind = 3;
        this.first = first;
        this.third = third;
        this.flags = flags;
        this.second = second;
    }

    /**
     * Sets the same fields as the first constructor, with third before second in the parameter
     * list; the trailing boolean is not stored.
     */
    public RecomposeLambda(Object first, Object third, Object second, int flags, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 24, which has no case of its own and therefore reaches the default
     * UserProfileCard branch.
     */
    public RecomposeLambda(String first, int flags, kotlin.jvm.functions.Function0 third, androidx.compose.ui.Modifier second, int unused) {
        kind = 24;
        this.first = first;
        this.flags = flags;
        this.third = third;
        this.second = second;
    }

    public RecomposeLambda(androidx.compose.ui.Modifier second, ProvidedValue first, ComposableLambda third, int flags) {
        kind = 15;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 22; the fourth parameter is dropped and flags comes last.
     */
    public RecomposeLambda(androidx.compose.ui.Modifier second, x.c_2 first, kotlin.jvm.functions.Function1 third, int unused, int flags) {
        kind = 22;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (kind) {
            case 0:
                // Here the adjusted flags come first, and the two strings are passed as first then
                // third, ahead of second as the Modifier.
                AnimeComposablesKt.CachedBitmapImage(g1.t_2.L(flags | 1), (Composer) composer, (String) first, (String) third, (androidx.compose.ui.Modifier) second);
                return yj.b0_2.a;
            case 1:
                WatchlistOptions.WatchlistMenu((String) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 2:
                oc.a_2.c((androidx.lifecycle.v_2) first, (e5.d_2) third, (kotlin.jvm.functions.Function1) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 3:
                // Passes g1.t_2.L(1) whatever flags holds; flags itself goes in unadjusted as the
                // third argument.
                g0.p_2.d((g0.j0_2) first, third, flags, second, (Composer) composer, g1.t_2.L(1));
                return yj.b0_2.a;
            case 4:
                ((g0.i1_2) first).a(third, (ComposableLambda) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 5:
                ((t1_2) first).b((Object[]) third, (kotlin.jvm.functions.Function1) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 6:
                MutableState state = (MutableState) first;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) third;
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) second;
                int changed = ((Number) changedFlags).intValue();
                Composer composer2 = (Composer) composer;
                // Case 6 reads changedFlags itself. shouldExecute decides from its low two bits
                // whether to emit. When it returns false, only skipToGroupEnd() is called.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Passes three composable lambdas, each wrapped by o1.j_2.c with its own fixed
                    // key and built from state, callback, or callback2 with flags. It also passes
                    // a z8_2.a value computed from two b2.w_2.c results at 0.55F and 0.72F.
                    c1.a0_2.b(
                            o1.j_2.c(-1268902243, new ScreenContent(state, 3), composer2),
                            null,
                            o1.j_2.c(-1444024545, new ScreenContentLambda(6, callback), composer2),
                            o1.j_2.c(-545529592, new ChatBadgeContent(flags, callback2), composer2),
                            0.0f,
                            null,
                            z8_2.a(b2.w_2.c(0.55F, b2.w_2.b), b2.w_2.c(0.72F, b2.w_2.b), 0L, composer2, 28),
                            composer2,
                            3462,
                            178);
                } else {
                    composer2.skipToGroupEnd();
                }
                return yj.b0_2.a;
            case 7:
                GameScreensKt.GameCard((String) first, (String) third, (String) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 8:
                GameScreensKt.GameRoute((GameNavigator) first, (GameViewModel) third, (GameUiState) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 9:
                GameScreensKt.GameOverlay((GameUiState) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 10:
                HomeScreenKt.ItemListSection((List) first, (kotlin.jvm.functions.Function5) third, (kotlin.jvm.functions.Function1) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 11:
                ((ComposableLambda) first).invoke(third, second, (Composer) composer, g1.t_2.L(flags) | 1);
                return yj.b0_2.a;
            case 12:
                DetailsScreenKt.ThemeGroups((AnimeInfoUiState) first, (kotlin.jvm.functions.Function0) third, (androidx.compose.ui.Modifier) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 13:
                q0.j_2.c((o0.h) first, (s0.d_2) third, (kotlin.jvm.functions.Function0) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 14:
                ((r1.f) first).a(third, (ComposableLambda) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 15:
                t9.u0_2.F((androidx.compose.ui.Modifier) second, (ProvidedValue) first, (ComposableLambda) third, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 16:
                ProfileScreenKt.showFolderSummary((AnimeFolderInfo) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 17:
                ProfileScreenKt.videoSettingsPanel((AniSettings) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 18:
                ProfileScreenKt.OpenedFolderRow((SettingsSearchEntry) first, (kotlin.jvm.functions.Function0) third, (androidx.compose.ui.Modifier) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 19:
                ProfileScreenKt.SubtitleSettings((PlayerSettings) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 20:
                // Case 20 keeps the field order first, second, third, so second must be a
                // Function1 and third a String.
                ProfileScreenKt.InfoBanner((String) first, (kotlin.jvm.functions.Function1) second, (String) third, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 21:
                uk.g0_2.b((w0.j_2) first, (u1.e_2) third, (ComposableLambda) second, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            case 22:
                // Like case 3, passes g1.t_2.L(1) and gives flags separately, as the last
                // argument.
                x.f.b((androidx.compose.ui.Modifier) second, (x.c_2) first, (kotlin.jvm.functions.Function1) third, (Composer) composer, g1.t_2.L(1), flags);
                return yj.b0_2.a;
            case 23:
                x.f.a((x.c_2) first, (androidx.compose.ui.Modifier) second, (ComposableLambda) third, (Composer) composer, g1.t_2.L(flags | 1));
                return yj.b0_2.a;
            default:
                // Reached for kind 24 from its constructor and for any kind above 23 or below 0;
                // flags goes in as the second argument and g1.t_2.L(1) as the changed value.
                EpisodeListBar.UserProfileCard((String) first, flags, (kotlin.jvm.functions.Function0) third, (androidx.compose.ui.Modifier) second, (Composer) composer, g1.t_2.L(1));
                return yj.b0_2.a;
        }
    }
}
