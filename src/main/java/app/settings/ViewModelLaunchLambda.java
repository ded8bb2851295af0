/*
 * Runs a stored Function0 as the body of a two-argument coroutine lambda. invoke builds a fresh
 * instance through create with the given continuation and runs its invokeSuspend at once.
 * invokeSuspend passes its input to oc.a_2.b0 and then calls the action. Both classId branches
 * behave the same.
 */
package app.settings;

import kotlin.jvm.functions.Function2;

public final class ViewModelLaunchLambda extends fk.i_2 implements Function2<Object, Object, Object> {
    public final int classId;
    public final kotlin.jvm.functions.Function0 action;

    public ViewModelLaunchLambda(kotlin.jvm.functions.Function0 callback, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.action = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // classId 0 is kept and every other value becomes 1, so an instance built with 3 creates
        // copies with 1. Only 0 is tested anywhere, so this does not change behavior.
        switch (this.classId) {
            case 0:
                return new ViewModelLaunchLambda(this.action, continuation, 0);
            default:
                return new ViewModelLaunchLambda(this.action, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The CoroutineScope argument is cast, but create ignores it; only the
                // continuation reaches the new instance.
                ViewModelLaunchLambda viewModelLaunchLambda = (ViewModelLaunchLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = yj.b0_2.a;
                // The result of invokeSuspend is dropped and Unit is returned. The body never
                // suspends: invokeSuspend always returns Unit after action.invoke().
                viewModelLaunchLambda.invokeSuspend(unit);
                return unit;
            default:
                ViewModelLaunchLambda viewModelLaunchLambda2 = (ViewModelLaunchLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit2 = yj.b0_2.a;
                viewModelLaunchLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = ek.a_2.COROUTINE_SUSPENDED;
                // oc.a_2.b0 receives the incoming value before the action runs, and the action's
                // own result is dropped.
                oc.a_2.b0(obj);
                this.action.invoke();
                return yj.b0_2.a;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = ek.a_2.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                this.action.invoke();
                return yj.b0_2.a;
        }
    }
}
