/*
 * Suspend lambda that takes a Boolean and completes with its negation, so true gives false and
 * false gives true. invoke builds a fresh copy through create with the Boolean saved in Z$0, then
 * runs invokeSuspend at once with Unit. The body has no suspension point, so invoke returns the
 * negated value directly. Both mode values behave the same in every method.
 */
package app.extensions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NegatingPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;
    /**
     * Only picks which copy create builds; 0 stays 0, and any other value becomes 1.
     */
    public final int mode;

    public NegatingPredicate(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    NegatingPredicate negatingPredicate = new NegatingPredicate(2, continuation, 0);
                    // Unboxing into Z$0 throws NullPointerException when obj is null.
                    negatingPredicate.Z$0 = (Boolean) obj;
                    return negatingPredicate;
                }
            default:
                {
                    NegatingPredicate negatingPredicate = new NegatingPredicate(2, continuation, 1);
                    negatingPredicate.Z$0 = (Boolean) obj;
                    return negatingPredicate;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Boolean bool = (Boolean) obj;
        // Unboxing a null argument here throws NullPointerException before any copy is made.
        bool.booleanValue();
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0:
                return ((NegatingPredicate) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NegatingPredicate) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                {
                    boolean value = this.Z$0;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    oc.a_2.b0(result);
                    // Negates the value captured by create, not anything in result.
                    return Boolean.valueOf(!value);
                }
            default:
                {
                    boolean value = this.Z$0;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    oc.a_2.b0(result);
                    return Boolean.valueOf(!value);
                }
        }
    }
}
