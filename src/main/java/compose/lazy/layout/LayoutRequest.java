/*
 * Deferred two-argument call that replays a lazy-layout composable with captured arguments. Which
 * constructor ran decides the mode. Mode 0 stores a SlotSizing in params and invoke calls
 * BodyReader.layout. Mode 1 stores a MeasureState and invoke calls MeasurePolicies.measure. invoke
 * treats its first argument as the Composer, ignores the second and always returns
 * VoidValue.INSTANCE, so an instance can be handed around as a recomposition callback.
 */
package compose.lazy.layout;

import androidx.compose.runtime.Composer;
import arrange.CrossArrangement;
import arrange.MainArrangement;
import arrange.Padding;
import base.VoidValue;
import functions.Lambda1;
import app.json.unsigned.BodyReader;
import kotlin.jvm.functions.Function2;
import measure.MeasurePolicies;
import mutation.ScrollEffect;
import scroll.ScrollBehavior;
import app.snapshot.ComposerOps;
import streaming.ViewModifier;

public final class LayoutRequest implements Function2 {
    /**
     * 0 selects the BodyReader.layout branch and 1 the MeasurePolicies.measure branch; only the
     * constructors set it.
     */
    public final int mode;
    /**
     * Holds a SlotSizing in mode 0 and a MeasureState in mode 1; invoke casts it to match the
     * mode, so a mismatched value would throw ClassCastException.
     */
    public final Object params;
    public final ViewModifier executor;
    public final LayoutState manager;
    public final Padding handler;
    public final MainArrangement result;
    public final CrossArrangement saver;
    public final ScrollBehavior transform;
    public final boolean stop;
    public final ScrollEffect parent;
    public final kotlin.jvm.functions.Function1 sites;
    public final int handlers;
    public final int dimens;

    public LayoutRequest(SlotSizing item, ViewModifier modifier, LayoutState manager, Padding handler, MainArrangement result, CrossArrangement saver, ScrollBehavior transform, boolean stop, ScrollEffect parent, kotlin.jvm.functions.Function1 sites, int changed, int i1) {
        this.mode = 0;
        this.params = item;
        this.executor = modifier;
        this.manager = manager;
        this.handler = handler;
        this.result = result;
        this.saver = saver;
        this.transform = transform;
        this.stop = stop;
        this.parent = parent;
        this.sites = sites;
        this.handlers = changed;
        this.dimens = i1;
    }

    public LayoutRequest(ViewModifier q, LayoutState state, MeasureState measureState, Padding handler, ScrollBehavior transform, boolean i, ScrollEffect g, MainArrangement h, CrossArrangement f, kotlin.jvm.functions.Function1 scope, int frame, int changed) {
        this.mode = 1;
        this.executor = q;
        this.manager = state;
        this.params = measureState;
        this.handler = handler;
        this.transform = transform;
        this.stop = i;
        this.parent = g;
        this.result = h;
        this.saver = f;
        this.sites = scope;
        this.handlers = frame;
        this.dimens = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                // Bit 0 is forced on in the stored flags before ComposerOps.updateChangedFlags
                // transforms them.
                int changedFlags = ComposerOps.updateChangedFlags(this.handlers | 1);
                BodyReader.layout((SlotSizing) this.params, this.executor, this.manager, this.handler, this.result, this.saver, this.transform, this.stop, this.parent, this.sites, composer, changedFlags, this.dimens);
                return VoidValue.INSTANCE;
            }
            // Every mode other than 0 lands here; the two constructors only ever produce 0 and 1.
            default: {
                Composer composer = (Composer) p1;
                int changedFlags = ComposerOps.updateChangedFlags(this.handlers | 1);
                // Only this branch also runs dimens through updateChangedFlags; the layout branch
                // passes dimens unchanged.
                int defaultFlags = ComposerOps.updateChangedFlags(this.dimens);
                MeasurePolicies.measure(this.executor, this.manager, (MeasureState) this.params, this.handler, this.transform, this.stop, this.parent, this.result, this.saver, this.sites, composer, changedFlags, defaultFlags);
                return VoidValue.INSTANCE;
            }
        }
    }
}
