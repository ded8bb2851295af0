/*
 * Holds every argument of one WatchScreenContent.Content call and replays that call with the
 * Composer it is given when invoked with a Composer and an Integer. The state, view model,
 * modifier, five flags and six callbacks go back to Content in the order they were captured. Only
 * the two change masks are adjusted on the way, and defaults is passed as stored.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes {@link WatchScreenContent#Content} with the captured arguments.
 */
public final class PlayerInvoker implements Function2 {
    public final WatchUiState state;
    public final WatchViewModel viewModel;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean firstFlag;
    public final kotlin.jvm.functions.Function0 firstCallback;
    public final kotlin.jvm.functions.Function0 secondCallback;
    public final kotlin.jvm.functions.Function0 thirdCallback;
    public final kotlin.jvm.functions.Function0 fourthCallback;
    public final kotlin.jvm.functions.Function0 fifthCallback;
    public final kotlin.jvm.functions.Function0 sixthCallback;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final int changed;
    public final int changed1;
    /**
     * Passed to Content unchanged on every invocation, unlike changed, which gets bit 0 set first.
     */
    public final int defaults;

    public PlayerInvoker(WatchUiState state, WatchViewModel viewModel, androidx.compose.ui.Modifier modifier, boolean firstFlag, kotlin.jvm.functions.Function0 firstCallback, kotlin.jvm.functions.Function0 secondCallback, kotlin.jvm.functions.Function0 thirdCallback, kotlin.jvm.functions.Function0 fourthCallback, kotlin.jvm.functions.Function0 fifthCallback, kotlin.jvm.functions.Function0 sixthCallback, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, int changed, int changed1, int defaults) {
        this.state = state;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the stored mask before handing it to g1.t_2.L, so a stored 6 goes in as 7
        // and a stored 7 stays 7. The changed1 value on the next line goes to L without that bit.
        int updatedChanged = g1.t_2.L(this.changed | 1);
        int updatedChanged1 = g1.t_2.L(this.changed1);
        WatchScreenContent.Content(this.state, this.viewModel, this.modifier, this.firstFlag, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.sixthCallback, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag, composer, updatedChanged, updatedChanged1, this.defaults);
        return yj.b0_2.a;
    }
}
