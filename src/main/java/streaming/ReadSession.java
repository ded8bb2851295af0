package streaming;

import io.ktor.serialization.ContentConverter;
import io.ktor.util.reflect.TypeInfo;
import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector inside ChannelReader: each converter it receives decodes the channel with the
 * charset and type info, and the result goes on to the downstream collector. Variants 0 and 1
 * behave alike.
 */
public final class ReadSession implements FlowCollector {
    public final FlowCollector collector;
    public final Charset charset;
    public final TypeInfo decoder;
    public final ByteReadChannel channel;
    public final int variant;

    public ReadSession(FlowCollector collector, Charset charset, TypeInfo decoder, ByteReadChannel channel, int variant) {
        this.collector = collector;
        this.charset = charset;
        this.decoder = decoder;
        this.channel = channel;
        this.variant = variant;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return d(value, continuation);
    }

    /**
     * Suspends in two places, the decode and the downstream emit; BodyReadContinuation keeps the
     * downstream collector between them, and its top state bit marks a resumption.
     */
    public final Object d(Object value, Continuation continuation) {
        BodyReadContinuation frame;
        if (continuation instanceof BodyReadContinuation && (((BodyReadContinuation) continuation).stateBits & Integer.MIN_VALUE) != 0) {
            frame = (BodyReadContinuation) continuation;
            frame.stateBits -= Integer.MIN_VALUE;
        } else {
            frame = new BodyReadContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = ek.a_2.COROUTINE_SUSPENDED;
        switch (frame.stateBits) {
            case 0:
                oc.a_2.b0(result);
                frame.input = this.collector;
                frame.stateBits = 1;
                result = ((ContentConverter) value).deserialize(this.charset, this.decoder, this.channel, frame);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                oc.a_2.b0(result);
                break;
            case 2:
                oc.a_2.b0(result);
                return yj.b0_2.a;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        FlowCollector downstream = frame.input;
        frame.input = null;
        frame.stateBits = 2;
        if (downstream.emit(result, frame) == suspended) {
            return suspended;
        }
        return yj.b0_2.a;
    }
}
