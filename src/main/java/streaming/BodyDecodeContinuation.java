/*
 * Holds the state of a paused o_2.u call. invokeSuspend stores the resumed value in result and
 * sets the top bit of stateBits. It then calls o_2.u again with four nulls and this object.
 * decoder and channel carry values across the pause.
 */
package streaming;

import com.google.android.gms.internal.cast.o_2;

import io.ktor.utils.io.ByteReadChannel;

public final class BodyDecodeContinuation extends fk.c_2 {
    public io.ktor.util.reflect.TypeInfo decoder;
    public ByteReadChannel channel;
    public int stateBits;
    public Object result;

    public BodyDecodeContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return o_2.u(null, null, null, null, this);
    }
}
