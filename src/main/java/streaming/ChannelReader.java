/*
 * A Flow that wraps another flow. Collecting it collects engine into a new ReadSession, which is
 * built from the downstream collector, the charset, the TypeInfo and the ByteReadChannel. If
 * engine.collect returns COROUTINE_SUSPENDED, that value is passed on; any other result becomes
 * b0_2.a. variant is forwarded to ReadSession and is the only difference between the branches.
 */
package streaming;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;
import io.ktor.util.reflect.TypeInfo;

import yj.b0_2;

public final class ChannelReader implements Flow {
    public final int variant;
    public final Flow engine;
    public final ByteReadChannel channel;
    public final Charset charset;
    public final TypeInfo decoder;

    public ChannelReader(Flow engine, Charset charset, TypeInfo decoder, ByteReadChannel channel, int variant) {
        this.variant = variant;
        this.engine = engine;
        this.charset = charset;
        this.decoder = decoder;
        this.channel = channel;
    }

    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0: {
                ByteReadChannel channel = this.channel;
                Charset charset = this.charset;
                TypeInfo decoder = this.decoder;
                // A new ReadSession is made for each collect call, so two collections of this flow
                // never share one.
                ReadSession readSession = new ReadSession(collector, charset, decoder, channel, 0);
                return this.engine.collect(readSession, continuation) == ek.a_2.COROUTINE_SUSPENDED ? ek.a_2.COROUTINE_SUSPENDED : b0_2.a;
            }
            default: {
                ByteReadChannel channel = this.channel;
                Charset charset = this.charset;
                TypeInfo decoder = this.decoder;
                ReadSession readSession = new ReadSession(collector, charset, decoder, channel, 1);
                return this.engine.collect(readSession, continuation) == ek.a_2.COROUTINE_SUSPENDED ? ek.a_2.COROUTINE_SUSPENDED : b0_2.a;
            }
        }
    }
}
