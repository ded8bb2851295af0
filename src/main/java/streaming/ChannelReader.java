package streaming;

import io.ktor.utils.io.p_2;

import java.nio.charset.Charset;

import r4.o_2;

import rn.h;
import rn.i_2;

import yj.b0_2;

public final class ChannelReader implements h {
    public final int variant;
    public final o_2 engine;
    public final p_2 channel;
    public final Charset charset;
    public final cj.a_2 decoder;

    public ChannelReader(o_2 engine, Charset charset, cj.a_2 decoder, p_2 channel, int variant) {
        this.variant = variant;
        this.engine = engine;
        this.charset = charset;
        this.decoder = decoder;
        this.channel = channel;
    }

    @Override
    public final Object b(i_2 collector, kotlin.coroutines.Continuation continuation) {
        // Both branches are identical except for the last ReadSession argument, 0 or 1.
        switch (this.variant) {
            case 0: {
                p_2 channel = this.channel;
                Charset charset = this.charset;
                cj.a_2 decoder = this.decoder;
                ReadSession readSession = new ReadSession(collector, charset, decoder, channel, 0);
                // Passes COROUTINE_SUSPENDED straight back so the caller suspends too. Any other
                // result from the engine is replaced by b0_2.a.
                return this.engine.b(readSession, continuation) == ek.a_2.COROUTINE_SUSPENDED ? ek.a_2.COROUTINE_SUSPENDED : b0_2.a;
            }
            default: {
                p_2 channel = this.channel;
                Charset charset = this.charset;
                cj.a_2 decoder = this.decoder;
                ReadSession readSession = new ReadSession(collector, charset, decoder, channel, 1);
                // The variant-1 session still receives the same collector, charset, decoder and
                // channel.
                return this.engine.b(readSession, continuation) == ek.a_2.COROUTINE_SUSPENDED ? ek.a_2.COROUTINE_SUSPENDED : b0_2.a;
            }
        }
    }
}
