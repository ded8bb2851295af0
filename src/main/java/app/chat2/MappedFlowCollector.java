/*
 * Wraps a source Flow so that collecting it collects the source through a SettingsMapper built
 * around the downstream collector, with the tag 14, 15 or 16 chosen by kind. The result of
 * collecting is passed through only when it is the suspension marker; otherwise collect returns
 * Unit2.INSTANCE.
 */
package app.chat2;

import app.chat.SettingsMapper;
import app.core.Unit2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlowCollector implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow source;

    public MappedFlowCollector(kotlinx.coroutines.flow.Flow effect, int kind) {
        this.kind = kind;
        this.source = effect;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector valueCollector, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                Object collect = this.source.collect(new SettingsMapper(valueCollector, 14), continuation);
                // The suspension marker must be returned unchanged so that the calling coroutine
                // suspends. Any finished result is replaced by Unit2.INSTANCE.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit2.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = this.source.collect(new SettingsMapper(valueCollector, 15), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit2.INSTANCE;
                }
                return collect2;
            default:
                Object collect3 = this.source.collect(new SettingsMapper(valueCollector, 16), continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = Unit2.INSTANCE;
                }
                return collect3;
        }
    }
}
