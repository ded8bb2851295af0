/*
 * Captures all fifteen arguments of one AnimeComposablesKt.MediaWithCaptions call and replays them
 * when invoked with a Composer, so the composer can restart that call. The second argument of
 * invoke is ignored, and only the stored flag words are used.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {
    public final String primaryText;
    public final androidx.compose.ui.Modifier modifier;
    public final float size;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final long firstValue;
    public final long secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    /**
     * First change-flag word; invoke sets its lowest bit before passing it through g1.t_2.L.
     */
    public final int changed;
    /**
     * Second change-flag word; unlike changed, it goes through g1.t_2.L with its lowest bit left
     * as recorded.
     */
    public final int changed1;
    /**
     * Passed unchanged as the last argument.
     */
    public final int defaults;

    public HeaderLambda(String primaryText, androidx.compose.ui.Modifier modifier, float size, String secondText, String thirdText, String fourthText, String fifthText, long firstValue, long secondValue, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int changed, int changed1, int defaults) {
        this.primaryText = primaryText;
        this.modifier = modifier;
        this.size = size;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedFlags = g1.t_2.L(this.changed | 1);
        int updatedFlags1 = g1.t_2.L(this.changed1);
        AnimeComposablesKt.MediaWithCaptions(this.primaryText, this.modifier, this.size, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.firstValue, this.secondValue, this.firstFlag, this.secondFlag, this.thirdFlag, composer, updatedFlags, updatedFlags1, this.defaults);
        return yj.b0_2.a;
    }
}
