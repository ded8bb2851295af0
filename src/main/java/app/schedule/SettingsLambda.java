/*
 * Composable content lambda that stores everything settingsList needs and passes it straight
 * through with the composer when invoked. The map, title, three booleans, three Function1
 * callbacks and the closing Function0 keep their constructor order all the way to the call. Only
 * flags is changed, by setting its low bit before updateChangedFlags.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;


import java.util.Map;

import kotlin.jvm.functions.Function2;

import app.core.Unit2;

public final class SettingsLambda implements Function2 {
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final int flags;
    public final kotlin.jvm.functions.Function0 onDone;
    public final kotlin.jvm.functions.Function1 onFirst;
    public final kotlin.jvm.functions.Function1 onSecond;
    public final kotlin.jvm.functions.Function1 onThird;
    public final Map settings;
    public final String title;

    /**
     * Constructor argument order matches both field order and settingsList order, so z maps to
     * flagA, function12 to onFirst, and so on.
     */
    public SettingsLambda(Map map, String str, boolean z, boolean z2, boolean z3, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function122, kotlin.jvm.functions.Function1 function123, kotlin.jvm.functions.Function0 callback, int i) {
        this.settings = map;
        this.title = str;
        this.flagA = z;
        this.flagB = z2;
        this.flagC = z3;
        this.onFirst = function12;
        this.onSecond = function122;
        this.onThird = function123;
        this.onDone = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // With flags 4 the value passed to updateChangedFlags is 5, and with flags 5 it stays 5.
        int updateChangedFlags = ComposerOps.updateChangedFlags(this.flags | 1);
        // The three booleans and three Function1 values share types, so a swapped order still
        // compiles. Keep them in the order settingsList expects.
        AppScreens.settingsList(
                this.settings, this.title, this.flagA, this.flagB, this.flagC,
                this.onFirst, this.onSecond, this.onThird, this.onDone,
                composer, updateChangedFlags);
        return Unit2.VALUE;
    }
}
