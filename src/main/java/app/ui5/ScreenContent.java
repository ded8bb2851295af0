/*
 * Adapts three different screen bodies to one Function2 of composer and change mask. Each
 * constructor fixes variant and fills the shared fields with that screen's values. invoke then
 * casts the fields back and calls DetailsScreenKt.DetailsContent, ProfileScreenKt.AboutContent or
 * ProfileScreenKt.profileContent.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.settings.ProfileScreenKt;
import app.settings.ScreenBase;
import app.settings.SettingsUiState;

import com.gallavex.belvirel.data.models.AnimeDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    // Selects which screen body is composed.
    public final int variant;
    /**
     * For variants 0, 1 and 2, data is an AnimeDetails, a List or an ArrayList, and state is an
     * AnimeInfoUiState, a ScreenBase or a SettingsUiState.
     */
    public final Object data;
    public final Object state;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onValue;
    public final kotlin.jvm.functions.Function0 onAction;
    /**
     * option holds a Function1 in variant 0, a SettingsUiState in 1 and a Function0 in 2. extra holds a
     * Function1, a Modifier or a Function0 respectively. The casts in invoke rely on this, so each
     * field must be stored by the constructor that sets the matching variant.
     */
    public final Object option;
    public final Object extra;
    public final boolean enabled;

    /**
     * Builds variant 0. The changed argument is not stored, here or in the other constructors.
     */
    public ScreenContent(AnimeDetails animeDetails, AnimeInfoUiState animeInfoUiState, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onValue, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 option, kotlin.jvm.functions.Function1 extra, boolean enabled, int changed) {
        this.variant = 0;
        this.data = animeDetails;
        this.state = animeInfoUiState;
        this.onClick = onClick;
        this.onValue = onValue;
        this.onAction = onAction;
        this.option = option;
        this.extra = extra;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is not read; each branch passes its own fixed value through g1.t_2.L. The
        // constructors set only 0, 1 and 2, and any value other than 0 or 1 reaches
        // profileContent.
        switch (this.variant) {
            case 0:
                DetailsScreenKt.DetailsContent((AnimeDetails) this.data, (AnimeInfoUiState) this.state, this.onClick, this.onValue, this.onAction, (kotlin.jvm.functions.Function1) this.option, (kotlin.jvm.functions.Function1) this.extra, this.enabled, (Composer) composerArg, g1.t_2.L(1572865));
                break;
            case 1:
                // AboutContent takes its arguments in a different order from the fields: onValue
                // is third and the SettingsUiState from option is fourth, followed by onClick,
                // enabled, onAction and the Modifier from extra.
                ProfileScreenKt.AboutContent((List) this.data, (ScreenBase) this.state, this.onValue, (SettingsUiState) this.option, this.onClick, this.enabled, this.onAction, (androidx.compose.ui.Modifier) this.extra, (Composer) composerArg, g1.t_2.L(12583297));
                break;
            default:
                ProfileScreenKt.profileContent((ArrayList) this.data, (SettingsUiState) this.state, this.onClick, this.onValue, this.onAction, this.enabled, (kotlin.jvm.functions.Function0) this.option, (kotlin.jvm.functions.Function0) this.extra, (Composer) composerArg, g1.t_2.L(1));
                break;
        }
        return yj.b0_2.a;
    }

    /**
     * Builds variant 2, where option and extra hold the two additional Function0 callbacks.
     */
    public ScreenContent(ArrayList arrayList, SettingsUiState settingsUiState, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onValue, kotlin.jvm.functions.Function0 onAction, boolean enabled, kotlin.jvm.functions.Function0 option, kotlin.jvm.functions.Function0 extra, int changed) {
        this.variant = 2;
        this.data = arrayList;
        this.state = settingsUiState;
        this.onClick = onClick;
        this.onValue = onValue;
        this.onAction = onAction;
        this.enabled = enabled;
        this.option = option;
        this.extra = extra;
    }

    /**
     * Builds variant 1. The SettingsUiState is stored in option and the Modifier in extra, which
     * is what the casts at the AboutContent call expect.
     */
    public ScreenContent(List list, ScreenBase screenBase, kotlin.jvm.functions.Function1 onValue, SettingsUiState settingsUiState, kotlin.jvm.functions.Function0 onClick, boolean enabled, kotlin.jvm.functions.Function0 onAction, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 1;
        this.data = list;
        this.state = screenBase;
        this.onValue = onValue;
        this.option = settingsUiState;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onAction = onAction;
        this.extra = modifier;
    }
}
