/*
 * A two-argument suspend function that tests a given value together with a ByteReadChannel. It
 * returns TRUE when the value is non-null or the channel is closed for reading, and FALSE
 * otherwise. invoke goes through create, which makes a fresh instance with the same channel and
 * variant and stores the first argument in pending. invoke then runs invokeSuspend on that
 * instance. Both variants use the same test; variant is only copied into each new instance.
 */
package streaming;

import io.ktor.utils.io.ByteReadChannel;

import kotlin.jvm.functions.Function2;

import yj.b0_2;

public final class ChannelEmptyCheck extends fk.i_2 implements Function2<Object, Object, Object> {
    public final int variant;
    public final ByteReadChannel channel;
    public Object pending;

    public ChannelEmptyCheck(ByteReadChannel channel, kotlin.coroutines.Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.channel = channel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0: {
                ChannelEmptyCheck check = new ChannelEmptyCheck(this.channel, continuation, 0);
                check.pending = obj;
                return check;
            }
            default: {
                ChannelEmptyCheck check = new ChannelEmptyCheck(this.channel, continuation, 1);
                check.pending = obj;
                return check;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (variant) {
            case 0:
                // The result is the Boolean that invokeSuspend returns directly after
                // oc.a_2.b0(obj); there is no further call.
                return ((ChannelEmptyCheck) create(obj, continuation)).invokeSuspend(b0_2.a);
            default:
                return ((ChannelEmptyCheck) create(obj, continuation)).invokeSuspend(b0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Boolean bool;
        switch (this.variant) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = ek.a_2.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // FALSE only when nothing is pending and channel.isClosedForRead() is false. A non-null pending
                // value alone gives TRUE.
                bool = (this.pending == null && !this.channel.isClosedForRead()) ? Boolean.FALSE : Boolean.TRUE;
                break;
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = ek.a_2.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // This is the same test as variant 0. For example, with pending null, an open
                // channel gives FALSE and a closed channel gives TRUE.
                bool = (this.pending == null && !this.channel.isClosedForRead()) ? Boolean.FALSE : Boolean.TRUE;
                break;
            }
        }
        return bool;
    }
}
