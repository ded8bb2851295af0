/*
 * Stores the arguments of one HomeScreenKt.BottomNavBar call and replays that call whenever the
 * object is invoked as a two-argument function. invoke casts its first argument to a Composer,
 * then passes the stored tab, callback, HazeState, flag and Modifier to BottomNavBar in that
 * order, and returns yj.b0_2.a.
 */
package app.home;


import androidx.compose.runtime.Composer;
public final class ActionInvoker implements kotlin.jvm.functions.Function2 {
    public final app.home.NavTab source;
    public final boolean flag;
    public final kotlin.jvm.functions.Function1 onAction;
    public final dev.chrisbanes.haze.HazeState request;
    public final androidx.compose.ui.Modifier settings;
    public final int mode;

    public ActionInvoker(app.home.NavTab navTab, kotlin.jvm.functions.Function1 function1, dev.chrisbanes.haze.HazeState mutableInteractionSource, boolean z, androidx.compose.ui.Modifier modifier, int changesuppression, int mode) {
        this.mode = mode;
        this.source = navTab;
        this.onAction = function1;
        this.request = mutableInteractionSource;
        this.flag = z;
        this.settings = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        app.home.NavTab navTab = this.source;
        kotlin.jvm.functions.Function1 function1 = this.onAction;
        androidx.compose.ui.Modifier modifier = this.settings;
        boolean z = this.flag;
        dev.chrisbanes.haze.HazeState mutableInteractionSource = this.request;
        // Both branches make the identical BottomNavBar call, so the stored mode does not change
        // what invoke does.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // obj2 is only cast, so a second argument that is not an Integer throws
                // ClassCastException; the int given to BottomNavBar comes from g1.t_2.L with a
                // fixed argument, never from obj2.
                int changed = g1.t_2.L(385);
                app.home.HomeScreenKt.BottomNavBar(navTab, function1, mutableInteractionSource, z, modifier, composer, changed);
                return yj.b0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = g1.t_2.L(385);
                app.home.HomeScreenKt.BottomNavBar(navTab, function1, mutableInteractionSource, z, modifier, composer2, changed2);
                return yj.b0_2.a;
        }
    }
}
