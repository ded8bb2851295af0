/*
 * Supplies lazy-layout defaults. DEFAULT is an empty, vertical LazyMeasureResult with null layout
 * info, no items and zero sizes. rememberLazyLayout keeps a factory in the composer's remembered
 * slot and creates the LayoutState through ExtensionRunner.execute with LayoutState.KEY.
 */
package compose.lazy.layout;

import androidx.compose.runtime.Composer;
import async.Scopes;
import collections.EmptyItems;
import app.core.TypedHolder;
import defaults.CalendarIcons;
import dispatch.ContextDefaults;
import app.download.DownloadStatusLambda;
import functions.Callback;
import runner.ExtensionRunner;
import app.belvirel.jobs.ScrollDirection;
import app.snapshot.ComposeEmptyHolder;

public abstract class LazyListDefaults {
    public static final LazyMeasureResult DEFAULT = new LazyMeasureResult(null, 0, false
            , 0.0F, new ExtensionRegistry(), 0.0F, false, Scopes.create(ContextDefaults.INSTANCE),
            CalendarIcons.defaults(), 0, new DownloadStatusLambda(23), new DownloadStatusLambda(24),
            EmptyItems.INSTANCE, 0, 0, 0, ScrollDirection.Vertical, 0, 0);

    public static LayoutState rememberLazyLayout(Composer c) {
        Object[] emptyParameters = new Object[0];
        TypedHolder key = LayoutState.KEY;
        // changed(0) is queried twice with the same constant; if either reports a change, or
        // nothing is remembered yet, a new factory is built.
        boolean changed = c.changed(0) | c.changed(0);
        Object factory = c.rememberedValue();
        if (!changed && factory != ComposeEmptyHolder.EMPTY) {
            return (LayoutState) ExtensionRunner.execute(emptyParameters, key, (kotlin.jvm.functions.Function0) factory, c, 0);
        } else {
            // The new factory is stored before use, so later compositions reuse it through the
            // first branch.
            factory = new com.elvarex.cloudstream3.extractors.helper.a_2(24);
            c.updateRememberedValue(factory);
            return (LayoutState) ExtensionRunner.execute(emptyParameters, key, (kotlin.jvm.functions.Function0) factory, c, 0);
        }
    }
}
