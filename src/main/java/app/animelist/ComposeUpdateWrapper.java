/*
 * Holds a String and an int so a text composable can run later as a (Composer, Integer) function.
 * The function field picks CountLabel, drawLabel, SectionHeader, stepHeader or showLoadingMessage,
 * and each gets content as its text. Case 1 and the default pass changed ORed with 1 through
 * updateChangedFlags. Cases 0, 2 and 3 use fixed flags and hand changed over as a separate
 * argument.
 */
package app.animelist;

import androidx.compose.runtime.Composer;
import app.comments.EpisodeListBar;
import app.settings.ExtensionsScreens;
import app.settings.TwoFactorSettingsUi;
import app.snapshot.ComposerOps;
import app.ui5.DetailsScreenKt;

import kotlin.jvm.functions.Function2;

import app.core.Unit2;

public final class ComposeUpdateWrapper implements Function2 {
    public final int function;
    public final int changed;
    public final String content;

    /**
     * Fixes function at 3, the stepHeader branch.
     */
    public ComposeUpdateWrapper(int i, String str, int i2) {
        this.function = 3;
        this.changed = i;
        this.content = str;
    }

    /**
     * Here function comes from the last argument, so any branch can be chosen.
     */
    public ComposeUpdateWrapper(String str, int i, int i2) {
        this.function = i2;
        this.content = str;
        this.changed = i;
    }

    public ComposeUpdateWrapper(String str, int i, int i2, int i3) {
        this.function = i3;
        this.content = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.function;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Fixed flags of 7, or 55 in case 3, replace changed here; changed goes to the
                // callee as its first int.
                int updateChangedFlags = ComposerOps.updateChangedFlags(7);
                AnimeListComponents.CountLabel(this.changed, updateChangedFlags, composer, this.content);
                break;
            case 1:
                int updateChangedFlags2 = ComposerOps.updateChangedFlags(this.changed | 1);
                DetailsScreenKt.drawLabel(this.content, composer, updateChangedFlags2);
                break;
            case 2:
                int updateChangedFlags3 = ComposerOps.updateChangedFlags(7);
                ExtensionsScreens.SectionHeader(this.changed, updateChangedFlags3, composer, this.content);
                break;
            case 3:
                int updateChangedFlags4 = ComposerOps.updateChangedFlags(55);
                TwoFactorSettingsUi.stepHeader(this.changed, updateChangedFlags4, composer, this.content);
                break;
            default:
                int updateChangedFlags5 = ComposerOps.updateChangedFlags(this.changed | 1);
                EpisodeListBar.showLoadingMessage(this.content, composer, updateChangedFlags5);
                break;
        }
        return Unit2.INSTANCE;
    }
}
