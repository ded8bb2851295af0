/*
 * Coroutine body that starts a group of child animations in the scope it is created with and then
 * returns at once, without waiting for them. create copies the five Animatables and the mode into
 * a new instance and stores the scope on it. invoke builds that instance and runs invokeSuspend
 * once, which reads the stored scope and launches the children.
 */
package app.player2;

import androidx.compose.animation.core.Animatable;
import kotlin.coroutines.Continuation;
import core.Unit2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import helpers.ResultKt2;
import kotlin.jvm.functions.Function2;
import scopes.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.compose.PulseAnimation;

/**
 * Starts five PulseAnimation coroutines, one per Animatable. mode only chooses which set of
 * numbers is passed to them: 2–6 for mode 0, 16–20 otherwise.
 */
public final class PreloadLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written only by create. An instance made straight from the constructor has a null scope, so
     * invokeSuspend is meant to run on the copy that create returns.
     */
    public Object scope;
    /**
     * create rebuilds any value other than 0 as 1, so only 0 versus nonzero matters.
     */
    public final int mode;
    public final Animatable first;
    public final Animatable second;
    public final Animatable third;
    public final Animatable fourth;
    public final Animatable fifth;

    /**
     * The five Animatables are shared by reference with every instance create makes, so the
     * animations drive the caller's objects.
     */
    public PreloadLauncher(Animatable frag0, Animatable frag1, Animatable frag2, Animatable frag3, Animatable frag4, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.first = frag0;
        this.second = frag1;
        this.third = frag2;
        this.fourth = frag3;
        this.fifth = frag4;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                PreloadLauncher preloadLauncher = new PreloadLauncher(this.first, this.second, this.third, this.fourth, this.fifth, continuation, 0);
                preloadLauncher.scope = value;
                return preloadLauncher;
            }
            default: {
                PreloadLauncher preloadLauncher = new PreloadLauncher(this.first, this.second, this.third, this.fourth, this.fifth, continuation, 1);
                preloadLauncher.scope = value;
                return preloadLauncher;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.mode) {
            case 0: {
                PreloadLauncher preloadLauncher = (PreloadLauncher) create((CoroutineScope) scope, (Continuation) continuation);
                kotlin.Unit unit2 = Unit2.INSTANCE;
                // invokeSuspend never suspends, so its result is dropped and Unit is returned.
                preloadLauncher.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                PreloadLauncher preloadLauncher = (PreloadLauncher) create((CoroutineScope) scope, (Continuation) continuation);
                kotlin.Unit unit2 = Unit2.INSTANCE;
                preloadLauncher.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if resumed with a failure, before any child is launched.
                ResultKt2.throwOnFailure(result);
                // Launch order runs from first to fifth, and each next number goes to the next
                // Animatable; for example, third gets 4 here and 18 in the other branch.
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.first, null, 2), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.second, null, 3), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.third, null, 4), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.fourth, null, 5), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.fifth, null, 6), 3);
                // Returns as soon as the five launches are issued, while the children keep running
                // in coroutineScope.
                return Unit2.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.throwOnFailure(result);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.first, null, 16), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.second, null, 17), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.third, null, 18), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.fourth, null, 19), 3);
                CoroutineLauncher.launch(coroutineScope, null, new PulseAnimation(this.fifth, null, 20), 3);
                return Unit2.INSTANCE;
            }
        }
    }
}
