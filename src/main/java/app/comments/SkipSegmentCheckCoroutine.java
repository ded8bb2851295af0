/*
 * Runs as a coroutine body that compares the player's current position with optional intro and
 * outro skip ranges. When playback lies outside a range, it resets that segment's two flags to
 * false and its state to 0. Checks happen only while the player reports locked and not buffering.
 * The body never suspends, so create builds a new instance for each launch, and invoke runs it
 * straight through and returns Unit.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.SkipData;

import app.player2.PlayerState;
import app.runtime.ResultKt2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SkipSegmentCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerState controller;
    /**
     * Either skip range may be null, and so may its start or end, and every such case counts as
     * outside the range.
     */
    public final SkipData skipIntro;
    public final SkipData skipOutro;
    /**
     * Each segment has three holders, which are reset together: shown, active and a Long state.
     */
    public final MutableState introShown;
    public final MutableState introActive;
    public final MutableState introState;
    public final MutableState outroShown;
    public final MutableState outroActive;
    public final MutableState outroState;

    /**
     * States are filled by position: the first three MutableStates go to the intro, and the last
     * three go to the outro.
     */
    public SkipSegmentCheckCoroutine(PlayerState eps, SkipData introSkipData, SkipData outroSkipData,
                              MutableState controller, MutableState composer, MutableState state,
                              MutableState id, MutableState index, MutableState title,
                              Continuation continuation) {
        // The arity of 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.controller = eps;
        this.skipIntro = introSkipData;
        this.skipOutro = outroSkipData;
        this.introShown = controller;
        this.introActive = composer;
        this.introState = state;
        this.outroShown = id;
        this.outroActive = index;
        this.outroState = title;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SkipSegmentCheckCoroutine(
                this.controller, this.skipIntro, this.skipOutro,
                this.introShown, this.introActive, this.introState,
                this.outroShown, this.outroActive, this.outroState,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SkipSegmentCheckCoroutine coroutine = (SkipSegmentCheckCoroutine)create(
                (CoroutineScope)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt2.throwIfFailed(obj);
        // When the player is unlocked or buffering, nothing is written at all.
        if (this.controller.isLocked() && !this.controller.isBuffering()) {
            double nowPosition = this.controller.getPosition();

            // reset the intro prompt once playback is outside the intro segment
            SkipData introData = this.skipIntro;
            // Inside means start <= position < end - 1. For example, with start 90 and end 180,
            // positions 90 to just under 179 count as inside, while 179.5 is outside and triggers
            // the reset.
            if (introData != null && introData.getStart() != null && introData.getEnd() != null
                    && nowPosition >= introData.getStart()
                    && nowPosition < introData.getEnd() - Double.valueOf(1.0)) {
                // Inside the range this branch writes nothing, so the flags keep whatever other
                // code set.
                if (!((Boolean)this.introShown.getValue()).booleanValue()) {
                    ((Boolean)this.introActive.getValue()).booleanValue();
                }
            } else if (((Boolean)this.introShown.getValue()).booleanValue()
                    || ((Boolean)this.introActive.getValue()).booleanValue()) {
                this.introShown.setValue(false);
                this.introActive.setValue(false);
                // The segment state goes back to a boxed Long zero, not an Integer.
                this.introState.setValue(Long.valueOf(0L));
            }

            // same for the outro segment
            SkipData outroData = this.skipOutro;
            // This is the negation of the intro's window test, so null data or null bounds also
            // leads to the reset check.
            if (outroData == null || outroData.getStart() == null || outroData.getEnd() == null
                    || !(nowPosition >= outroData.getStart())
                    || !(nowPosition < outroData.getEnd() - Double.valueOf(1.0))) {
                if (((Boolean)this.outroShown.getValue()).booleanValue()
                        || ((Boolean)this.outroActive.getValue()).booleanValue()) {
                    this.outroShown.setValue(false);
                    this.outroActive.setValue(false);
                    this.outroState.setValue(Long.valueOf(0L));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
