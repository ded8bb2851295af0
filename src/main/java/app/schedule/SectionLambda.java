/*
 * Composable content lambda shared by five screen pieces, selected by the type each constructor
 * sets: a section header, the schedule filter section, an info toggle row, a store header and a
 * threshold control. first, second and callback are untyped slots whose meaning depends on type.
 * invoke casts them back to what the matching constructor stored, so a mismatch only shows up at
 * run time as a ClassCastException. The second invoke argument does not affect the result.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Function;
import app.settings.InfoComponents;
import app.settings.StoreComponents;
import app.snapshot.ComposerOps;


import kotlin.jvm.functions.Function2;

import app.core.Unit2;

import app.comments.ThresholdHolder;

public final class SectionLambda implements Function2 {
    /**
     * Holds a Function0 for types 0, 1 and 3 and a Function1 for types 2 and 4.
     */
    public final kotlin.Function callback;
    public final boolean enabled;
    /**
     * For types 1, 2 and 4 this is a changed value whose low bit invoke sets. For types 0 and 3 it
     * is passed as an ordinary argument, and the changed value is the constant 1.
     */
    public final int flags;
    public final Object first;
    public final Object second;
    public final int type;

    public SectionLambda(String str, String str2, int i, boolean z, kotlin.jvm.functions.Function0 callback, int i2) {
        this.type = 0;
        this.first = str;
        this.second = str2;
        this.flags = i;
        this.enabled = z;
        this.callback = callback;
    }

    public SectionLambda(int i, String str, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 callback, boolean z, int i2) {
        this.type = 3;
        this.flags = i;
        this.first = str;
        this.second = function12;
        this.callback = callback;
        this.enabled = z;
    }

    /**
     * Overload resolution tells this type 4 constructor apart from the type 2 one below only by
     * the static type of the first argument. A ComposableLambda picks this one and a String picks
     * type 2.
     */
    public SectionLambda(ComposableLambda buttonColors, String str, boolean z, kotlin.jvm.functions.Function1 function12, int i) {
        this.type = 4;
        this.second = buttonColors;
        this.first = str;
        this.enabled = z;
        this.callback = function12;
        this.flags = i;
    }

    public SectionLambda(ScheduleViewModel scheduleViewModel, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 callback, boolean z, int i) {
        this.type = 1;
        this.first = scheduleViewModel;
        this.second = function12;
        this.callback = callback;
        this.enabled = z;
        this.flags = i;
    }

    public SectionLambda(String str, String str2, boolean z, kotlin.jvm.functions.Function1 function12, int i) {
        this.type = 2;
        this.first = str;
        this.second = str2;
        this.enabled = z;
        this.callback = function12;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.callback;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = ComposerOps.updateChangedFlags(1);
                    // sectionHeader gets flags as a plain int between the two strings and the
                    // enabled flag, not as a changed value.
                    AppScreens.sectionHeader(
                            str, str2, this.flags, this.enabled, callback,
                            composer, updateChangedFlags);
                    return Unit2.VALUE;
                }
            case 1:
                {
                    ScheduleViewModel scheduleViewModel = (ScheduleViewModel) this.first;
                    kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.callback;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The low bit is set on the stored value, so flags 2 gives 3, before
                    // updateChangedFlags runs.
                    int updateChangedFlags = ComposerOps.updateChangedFlags(this.flags | 1);
                    AppScreens.filterSection(
                            scheduleViewModel, function12, callback, this.enabled,
                            composer, updateChangedFlags);
                    return Unit2.VALUE;
                }
            case 2:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.callback;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The two strings go through in stored order, followed by the enabled state
                    // and the Function1 kept in callback.
                    InfoComponents.InfoToggleRow(
                            str, str2, this.enabled, function12, composer,
                            ComposerOps.updateChangedFlags(this.flags | 1));
                    return Unit2.VALUE;
                }
            case 3:
                {
                    String str = (String) this.first;
                    kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.callback;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = ComposerOps.updateChangedFlags(1);
                    // StoreHeader takes flags as its first argument, ahead of the string, and the
                    // enabled flag comes after both callbacks.
                    StoreComponents.StoreHeader(
                            this.flags, str, function12, callback, this.enabled,
                            composer, updateChangedFlags);
                    return Unit2.VALUE;
                }
            default:
                {
                    // In type 4 the ComposableLambda sits in second and the String in first, the
                    // reverse of the constructor's argument order.
                    ComposableLambda buttonColors = (ComposableLambda) this.second;
                    String str = (String) this.first;
                    kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.callback;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    ThresholdHolder.showThreshold(
                            buttonColors, str, this.enabled, function12, composer,
                            ComposerOps.updateChangedFlags(this.flags | 1));
                    return Unit2.VALUE;
                }
        }
    }
}
