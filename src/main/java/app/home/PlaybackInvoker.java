/*
 * Stores the fourteen arguments of one HomeScreenKt.ActionCard call and replays that call when
 * invoked with a Composer and an Integer. The constructor takes those arguments in the same order
 * ActionCard expects them, and invoke forwards them unchanged, followed by the Composer and an int
 * from g1.t_2.L.
 */
package app.home;


import androidx.compose.runtime.Composer;
public final class PlaybackInvoker implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 callback;
    public final boolean flag;
    public final String label;
    public final app.home.NavTab source;
    public final String subtitle;
    public final String key;
    public final kotlin.jvm.functions.Function0 onDone;
    public final int startIndex;
    public final int endIndex;
    public final kotlin.jvm.functions.Function0 onFinish;
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onStop;

    /**
     * The Function0 parameters land in fields by position: callback to callback5 become onStart,
     * onStop, onError, onRetry and onDone, and callback6 becomes onFinish. Reordering these
     * parameters or ActionCard's would hand ActionCard the wrong handlers.
     */
    public PlaybackInvoker(String str, String str2, String str3, app.home.NavTab navTab, boolean z, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function0 callback4, kotlin.jvm.functions.Function0 callback5, int startIndex, int endIndex, kotlin.jvm.functions.Function0 callback6, int changesuppression) {
        this.label = str;
        this.subtitle = str2;
        this.key = str3;
        this.source = navTab;
        this.flag = z;
        this.callback = function2;
        this.onStart = callback;
        this.onStop = callback2;
        this.onError = callback3;
        this.onRetry = callback4;
        this.onDone = callback5;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.onFinish = callback6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // obj2 is only cast and its value is never used, so a non-Integer second argument throws
        // ClassCastException; the int passed on comes from g1.t_2.L(1).
        int changed = g1.t_2.L(1);
        app.home.HomeScreenKt.ActionCard(this.label, this.subtitle, this.key, this.source, this.flag, this.callback, this.onStart, this.onStop, this.onError, this.onRetry, this.onDone, this.startIndex, this.endIndex, this.onFinish, composer, changed);
        return yj.b0_2.a;
    }
}
