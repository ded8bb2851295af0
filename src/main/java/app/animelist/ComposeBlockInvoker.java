/*
 * Carries the arguments of one composable call so it can run later as a (Composer, Integer)
 * function. With function 0 it calls AnimeListComponents.OptionSelector with strings, a list, a
 * click handler, an image vector, a modifier, an enabled flag and a callback. With 1 or any other
 * value it calls o_2.e or o_2.d with a lazy list state, padding, an arrangement and alignment
 * pair, a fling behavior and an overscroll effect. The generic fields are cast back in invoke, so
 * a value stored in the wrong shape throws ClassCastException there.
 */
package app.animelist;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListState;
import app.snapshot.ComposerOps;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.ui.Alignment;

import androidx.compose.ui.graphics.vector.*;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.functions.Callback;
import app.functions.Function12;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Modifier;


import app.core.Unit2;

public final class ComposeBlockInvoker implements Function2 {
    /**
     * Selects the branch in invoke: 0 goes to OptionSelector, 1 goes to o_2.e, and every other
     * value goes to o_2.d.
     */
    public final int function;
    /**
     * Holds a String for function 0 and a LazyListState for the other branches. The tag, items,
     * loader and callback fields change type in the same way.
     */
    public final Object title;
    public final Object subtitle;
    public final Object tag;
    public final Object items;
    public final kotlin.jvm.functions.Function1 onClick;
    public final Object loader;
    /**
     * The Modifier passed through unchanged. It is the seventh argument of OptionSelector and the
     * first argument of o_2.e and o_2.d.
     */
    public final Modifier navigator;
    public final boolean enabled;
    public final Object callback;
    /**
     * Flags given to the wrapped call after 1 is ORed in and ComposerOps.updateChangedFlags is
     * applied.
     */
    public final int changed;
    /**
     * Passed as the last argument of the wrapped call exactly as stored, with no update.
     */
    public final int defaults;

    /**
     * Always sets function to 0, so an instance built this way reaches only the OptionSelector
     * branch.
     */
    public ComposeBlockInvoker(String str, String str2, String str3, List list, kotlin.jvm.functions.Function1 function12, androidx.compose.ui.graphics.vector.ImageVector imageLoader, Modifier modifier, boolean z, kotlin.jvm.functions.Function0 callback, int i, int i2) {
        this.function = 0;
        this.title = str;
        this.subtitle = str2;
        this.tag = str3;
        this.items = list;
        this.onClick = function12;
        this.loader = imageLoader;
        this.navigator = modifier;
        this.enabled = z;
        this.callback = callback;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * function comes from i3. Field order differs from the first constructor: the modifier goes to
     * navigator and the Function1 to onClick.
     */
    public ComposeBlockInvoker(Modifier modifier, LazyListState episodeLoader, PaddingValues layoutMeasurable, Object obj, Object obj2, FlingBehavior jobScope, boolean z, OverscrollEffect shapeStyle, kotlin.jvm.functions.Function1 function12, int i, int i2, int i3) {
        this.function = i3;
        this.navigator = modifier;
        this.title = episodeLoader;
        this.subtitle = layoutMeasurable;
        this.tag = obj;
        this.items = obj2;
        this.loader = jobScope;
        this.enabled = z;
        this.callback = shapeStyle;
        this.onClick = function12;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to Composer and obj2 to Integer. The Integer's value is not used,
        // so a null obj2 throws NullPointerException and a non-Integer throws ClassCastException
        // before any drawing.
        switch (this.function) {
            case 0:
                String str = (String) this.title;
                String str2 = (String) this.subtitle;
                String str3 = (String) this.tag;
                List list = (List) this.items;
                androidx.compose.ui.graphics.vector.ImageVector imageLoader = (androidx.compose.ui.graphics.vector.ImageVector) this.loader;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.callback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For example, a stored changed of 0 becomes 0 | 1 = 1, and a stored 6 becomes 7,
                // before ComposerOps.updateChangedFlags runs.
                int updateChangedFlags = ComposerOps.updateChangedFlags(this.changed | 1);
                AnimeListComponents.OptionSelector(str, str2, str3, list, this.onClick, imageLoader, this.navigator, this.enabled, callback, composer, updateChangedFlags, this.defaults);
                break;
            case 1:
                LazyListState episodeLoader = (LazyListState) this.title;
                PaddingValues layoutMeasurable = (PaddingValues) this.subtitle;
                Arrangement.Horizontal textLayoutState = (Arrangement.Horizontal) this.tag;
                // Case 1 reads tag and items as Arrangement.Horizontal and Alignment.Vertical, but the
                // default reads them as Arrangement.Vertical and Alignment.Horizontal. The objects passed must match
                // the function chosen.
                Alignment.Vertical alignment3 = (Alignment.Vertical) this.items;
                FlingBehavior jobScope = (FlingBehavior) this.loader;
                OverscrollEffect shapeStyle = (OverscrollEffect) this.callback;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = ComposerOps.updateChangedFlags(this.changed | 1);
                // The arguments keep the same positions as in the default branch; only the types
                // read from tag and items differ.
                com.google.android.gms.internal.cast.o_2.e(this.navigator, episodeLoader, layoutMeasurable, textLayoutState, alignment3, jobScope, this.enabled, shapeStyle, this.onClick, composer2, updateChangedFlags2, this.defaults);
                break;
            default:
                LazyListState episodeLoader2 = (LazyListState) this.title;
                PaddingValues layoutMeasurable2 = (PaddingValues) this.subtitle;
                Arrangement.Vertical contentLayoutState = (Arrangement.Vertical) this.tag;
                Alignment.Horizontal arrangement = (Alignment.Horizontal) this.items;
                FlingBehavior jobScope2 = (FlingBehavior) this.loader;
                OverscrollEffect shapeStyle2 = (OverscrollEffect) this.callback;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = ComposerOps.updateChangedFlags(this.changed | 1);
                com.google.android.gms.internal.cast.o_2.d(this.navigator, episodeLoader2, layoutMeasurable2, contentLayoutState, arrangement, jobScope2, this.enabled, shapeStyle2, this.onClick, composer3, updateChangedFlags3, this.defaults);
                break;
        }
        // Whichever branch ran, the result is Unit2.INSTANCE.
        return Unit2.INSTANCE;
    }
}
