package app.games;

import androidx.compose.runtime.Composer;
import app.settings.TwoFactorSettingsUi;
import kotlin.jvm.functions.Function2;

/**
 * Shows a title, a message and a flag. Case 0 shows resultMessage and case 1 shows setupStep.
 */
public final class DialogLambda implements Function2 {
    public final int $switch;
    public final String $title;
    public final String $message;
    public final boolean $flag;

    /**
     * n is ignored. This constructor always selects case 0.
     */
    public DialogLambda(String string, String string2, boolean z, int n) {
        this.$switch = 0;
        this.$title = string;
        this.$message = string2;
        this.$flag = z;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int $switch = this.$switch;
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        switch ($switch) {
            case 0:
                // The flags are fixed values (1 here, 439 below) that do not depend on any field.
                // The title, message and flag come first, the composer and the flags last.
                EpisodeNavigator.resultMessage(this.$title, this.$message, this.$flag, composer, g1.t_2.L(1));
                break;
            default:
                TwoFactorSettingsUi.setupStep(this.$title, this.$message, this.$flag, composer, g1.t_2.L(439));
                break;
        }
        return yj.b0_2.a;
    }

    /**
     * Selects case 1. The boolean comes first in this overload to tell it apart from the one
     * above.
     */
    public DialogLambda(boolean z, String string, String string2, int n) {
        this.$switch = 1;
        this.$flag = z;
        this.$title = string;
        this.$message = string2;
    }
}
