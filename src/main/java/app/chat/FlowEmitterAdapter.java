package app.chat;

/**
 * Flow that collects its upstream through a {@link PrefsCollector} wrapping the
 * downstream collector; the mode selects the collector's variant.
 */
public final class FlowEmitterAdapter implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final kotlinx.coroutines.flow.Flow upstream;

    /**
     * mode is not validated: any value other than 0 or 1 falls to the default branch and selects
     * variant 4.
     */
    public FlowEmitterAdapter(kotlinx.coroutines.flow.Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Modes 0 and 1 map to the same collector variant; any other mode uses variant 4.
        switch (mode) {
            case 0:
                {
                    PrefsCollector prefsCollector = new PrefsCollector(collector, 0);
                    Object o = upstream.collect(prefsCollector, continuation);
                    // A suspended upstream returns the COROUTINE_SUSPENDED marker straight up.
                    // Otherwise the upstream's own return value is dropped and yj.b0_2.a is
                    // returned.
                    return o != ek.a_2.COROUTINE_SUSPENDED ? yj.b0_2.a : o;
                }
            case 1:
                {
                    PrefsCollector prefsCollector = new PrefsCollector(collector, 1);
                    Object o = upstream.collect(prefsCollector, continuation);
                    return o != ek.a_2.COROUTINE_SUSPENDED ? yj.b0_2.a : o;
                }
            default:
                {
                    PrefsCollector prefsCollector = new PrefsCollector(collector, 4);
                    Object o = upstream.collect(prefsCollector, continuation);
                    return o != ek.a_2.COROUTINE_SUSPENDED ? yj.b0_2.a : o;
                }
        }
    }
}
