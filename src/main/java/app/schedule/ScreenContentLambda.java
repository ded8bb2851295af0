/*
 * Composable content lambda that, when invoked with a Composer, forwards its stored arguments to
 * one of three screen functions chosen by $r8$classId: the search bar, a stats card or a settings
 * item. Each constructor fixes the id and fills the six generic slots in its own layout. invoke
 * casts the slots back in that same layout, so a constructor and its switch case must change
 * together. The second invoke argument does not affect the result.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import app.settings.InfoComponents;
import app.snapshot.ComposerOps;


import kotlin.jvm.functions.Function2;

import androidx.compose.ui.*;

import app.core.Unit2;

public final class ScreenContentLambda implements Function2 {
    public final int $r8$classId;
    public final Object arg0;
    public final Object arg1;
    public final int arg2;
    public final int arg3;
    public final Object arg4;
    public final Object arg5;

    /**
     * For id 1 the first Function0 goes into arg5 and the second into arg4, and case 1 reads them
     * back in the same crossed way, so searchBar gets them in the order given here.
     */
    public ScreenContentLambda(search.SearchViewModel searchViewModel, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, int changed, int changed1) {
        this.$r8$classId = 1;
        this.arg0 = searchViewModel;
        this.arg1 = function12;
        this.arg5 = callback;
        this.arg4 = callback2;
        this.arg2 = changed;
        this.arg3 = changed1;
    }

    public ScreenContentLambda(String str, String str2, String str3, androidx.compose.ui.Modifier modifier, int changed, int changed1) {
        this.$r8$classId = 2;
        this.arg0 = str;
        this.arg1 = str2;
        this.arg4 = str3;
        this.arg5 = modifier;
        this.arg2 = changed;
        this.arg3 = changed1;
    }

    public ScreenContentLambda(String str, String str2, int changed, int changed1, String str3, kotlin.jvm.functions.Function0 callback, int i) {
        this.$r8$classId = 0;
        this.arg0 = str;
        this.arg1 = str2;
        this.arg2 = changed;
        this.arg3 = changed1;
        this.arg4 = str3;
        this.arg5 = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 1:
                search.SearchViewModel searchViewModel = (search.SearchViewModel) this.arg0;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.arg1;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.arg5;
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) this.arg4;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The low bit of the stored changed value is set first, so 6 becomes 7, and arg3
                // is passed on as it is.
                int updateChangedFlags = ComposerOps.updateChangedFlags(this.arg2 | 1);
                search.SearchScreen.searchBar(searchViewModel, function12, callback, callback2, composer, updateChangedFlags, this.arg3);
                return Unit2.VALUE;
            case 2:
                InfoComponents.StatsCard(
                        (String) this.arg0, (String) this.arg1, (String) this.arg4, (androidx.compose.ui.Modifier) this.arg5,
                        (Composer) obj, ComposerOps.updateChangedFlags(this.arg2 | 1), this.arg3);
                return Unit2.VALUE;
            default:
                // Here arg2 and arg3 are ordinary int arguments of settingsItem rather than
                // changed values, and the changed value is the constant 1 run through
                // updateChangedFlags.
                AppScreens.settingsItem(
                        (String) this.arg0, (String) this.arg1, this.arg2, this.arg3,
                        (String) this.arg4, (kotlin.jvm.functions.Function0) this.arg5,
                        (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.VALUE;
        }
    }
}
