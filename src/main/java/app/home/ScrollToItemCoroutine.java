/*
 * A coroutine body that keeps an external index in step with a PagerState. It maps the pager's
 * current page onto the bounds of list and, when that position differs from the captured index,
 * reports it through onIndexChange. create copies every captured value into a new instance bound
 * to the supplied continuation; kind 0 stays 0 and any other value becomes 1. invoke builds that
 * copy and runs invokeSuspend on it straight away with the unit value. Both kinds then take
 * identical paths.
 */
package app.home;

import androidx.compose.runtime.MutableIntState;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ScrollToItemCoroutine extends fk.i_2 implements Function2<Object, Object, Object> {
    public final int kind;
    public final androidx.compose.foundation.pager.PagerState state;
    /**
     * The index the caller currently holds; onIndexChange fires only when the page maps to a
     * different value.
     */
    public final int index;
    public final kotlin.jvm.functions.Function1 onIndexChange;
    public final List list;

    public ScrollToItemCoroutine(androidx.compose.foundation.pager.PagerState state, int index, kotlin.jvm.functions.Function1 onIndexChange, List list, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.state = state;
        this.index = index;
        this.onIndexChange = onIndexChange;
        this.list = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    List list = this.list;
                    return new ScrollToItemCoroutine(state, index, onIndexChange, list, continuation, 0);
                }
            default:
                {
                    List list = this.list;
                    return new ScrollToItemCoroutine(state, index, onIndexChange, list, continuation, 1);
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuationArg) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
        switch (kind) {
            case 0:
                {
                    // The receiver itself never runs its body; only the fresh copy does, so the
                    // same instance can be started more than once.
                    ScrollToItemCoroutine coroutine = (ScrollToItemCoroutine) create(coroutineScope, continuation);
                    kotlin.Unit unit = yj.b0_2.a;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ScrollToItemCoroutine coroutine = (ScrollToItemCoroutine) create(coroutineScope, continuation);
                    kotlin.Unit unit = yj.b0_2.a;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        kotlin.Unit unit = yj.b0_2.a;
        kotlin.jvm.functions.Function1 onIndexChange = this.onIndexChange;
        int index = this.index;
        androidx.compose.foundation.pager.PagerState scrollState = state;
        List list = this.list;
        switch (kind) {
            case 0:
                {
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
                    oc.a_2.b0(result);
                    // wrap the current position into the list's index range
                    int current = scrollState.getCurrentPage() % list.size();
                    int next = (list.size() + current) % list.size();
                    if (next != index) {
                        // The new position is passed boxed as an Integer. Nothing is reported when
                        // it equals index, so an unchanged position causes no call.
                        onIndexChange.invoke(new Integer(next));
                    }
                    return unit;
                }
            default:
                {
                    // Same computation as kind 0, on the same captured values.
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
                    oc.a_2.b0(result);
                    int current = scrollState.getCurrentPage() % list.size();
                    int next = (list.size() + current) % list.size();
                    if (next != index) {
                        onIndexChange.invoke(new Integer(next));
                    }
                    return unit;
                }
        }
    }
}
