/*
 * Renders one of five kinds of item, chosen by branch; each branch casts capturedObject to its own
 * type. Branches 1 to 3 render lazy-layout items. They find the interval that holds itemIndex,
 * turn the global index into an index inside that interval, and render that interval's content;
 * they skip when the composer reports that no work is needed. Branch 0 renders an image vector
 * with itemIndex as an extra argument. The default branch shows a game screen and uses itemIndex
 * as its changed value.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import app.games.GameScreens;
import androidx.compose.ui.graphics.vector.*;
import app.functions.Function12;
import app.imageview.MetadataBuilder;
import app.lazylayout.ItemDescriptor;
import app.lazylayout.LazyItemHolder;
import app.fling.FlingItem;
import app.scroll.DefaultIndexKey;
import app.scroll.IndexChangeHolder;
import app.scroll.ScrollableHolder;
import app.snapshot.ComposerOps;
import app.unit.Unit2;
import compose.lazy.layout.LazyLayoutHolder;
import compose.lazy.layout.SlotKey;
import compose.lazy.layout.TransitionDefaults;

import kotlin.jvm.functions.Function2;

public final class MultiBranchLambda implements Function2 {
    public final int branch;
    public final Object capturedObject;
    public final int itemIndex;

    public MultiBranchLambda(int itemIndex, int branch, Object capturedObject) {
        this.branch = branch;
        this.capturedObject = capturedObject;
        this.itemIndex = itemIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (branch) {
            case 0: {
                androidx.compose.ui.graphics.vector.ImageVector imageLoader = (androidx.compose.ui.graphics.vector.ImageVector) capturedObject;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Branch 0 passes 1 through updateChangedFlags and ignores the incoming changed
                // value.
                AnimeComposablesKt.ImageLoaderContent(imageLoader, itemIndex, composer, ComposerOps.updateChangedFlags(1));
                break;
            }
            case 1: {
                LazyItemHolder lazyItemHolder = (LazyItemHolder) capturedObject;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Rendering runs unless the two low bits of changed equal exactly 2, subject to
                // the composer's own check on bit 1. Example: changed 6 skips and changed 3 runs.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MetadataBuilder intervals = lazyItemHolder.provider.intervals;
                    int index = itemIndex;
                    FlingItem interval = intervals.get(index);
                    // Example: if the interval starts at 10 and itemIndex is 13, the item renders
                    // as local index 3 of that interval.
                    int localIndex = index - interval.startIndex;
                    ((ItemDescriptor) interval.value).content.render(lazyItemHolder.scope, localIndex, composer, 0);
                } else {
                    // skipToGroupEnd moves past this group's content so the composer's position
                    // matches the earlier composition.
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 2: {
                LazyLayoutHolder lazyLayoutHolder = (LazyLayoutHolder) capturedObject;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MetadataBuilder intervals = lazyLayoutHolder.provider.intervals;
                    int index = itemIndex;
                    // Same lookup as branch 1, but here the interval value is a SlotKey whose
                    // scope renders it.
                    FlingItem interval = intervals.get(index);
                    int localIndex = index - interval.startIndex;
                    ((SlotKey) interval.value).scope.render(TransitionDefaults.DEFAULT, Integer.valueOf(localIndex), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 3: {
                ScrollableHolder scrollableHolder = (ScrollableHolder) capturedObject;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // intervals is obtained through a method call here rather than a field; the
                    // index arithmetic is the same as in branches 1 and 2.
                    MetadataBuilder intervals = scrollableHolder.provider.intervals();
                    int index = itemIndex;
                    FlingItem interval = intervals.get(index);
                    int localIndex = index - interval.startIndex;
                    ((IndexChangeHolder) interval.value).content.render(DefaultIndexKey.INSTANCE, Integer.valueOf(localIndex), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) capturedObject;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // itemIndex is reused as the changed value here, with bit 1 set, before
                // updateChangedFlags.
                GameScreens.show(function, composer, ComposerOps.updateChangedFlags(itemIndex | 1));
                return Unit2.INSTANCE;
            }
        }
        // Only branch 0 reaches this line, through its break.
        return Unit2.INSTANCE;
    }

    /**
     * Builds a branch-0 instance. targetWidth is stored as itemIndex, and targetHeight is not
     * stored.
     */
    public MultiBranchLambda(androidx.compose.ui.graphics.vector.ImageVector imageLoader, int targetWidth, int targetHeight) {
        this.branch = 0;
        this.capturedObject = imageLoader;
        this.itemIndex = targetWidth;
    }
}
