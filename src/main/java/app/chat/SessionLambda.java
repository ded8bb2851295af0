/*
 * Packs fifteen small suspend bodies into one class, selected by caseIndex: passing preference
 * keys to a preferences object, checking states, lists and route strings, reading a messaging
 * token, and setting mpv's pause option. invoke casts its argument to the type the case expects.
 * create then builds a fresh instance with the same caseIndex that holds that argument in L$0, and
 * invokeSuspend runs the case body. No body returns COROUTINE_SUSPENDED, so each call finishes in
 * one pass. Cases 0 to 4 return Unit, and the others return the body's value.
 */
package app.chat;

import androidx.compose.runtime.Recomposer;
import android.util.Log;

import cd.Task;
import cd.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gallavex.belvirel.data.models.SessionCheckResult;
import dev.jdtech.mpv.MPVLib;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import yj.Result;
import kotlin.Unit;

public final class SessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The argument captured by create; each case casts it to its own type before use.
     */
    public Object L$0;
    /**
     * Picks the body that create, invoke and invokeSuspend run. Values 0 to 13 select their own
     * case, and any other value falls to the default case, which handles a SessionCheckResult.
     */
    public final int caseIndex;

    /**
     * val is passed to SuspendLambda as the arity; create always passes 2, matching the argument
     * plus continuation that invoke receives.
     */
    public SessionLambda(int val, Continuation continuation, int switcher) {
        super(val, continuation);
        this.caseIndex = switcher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                SessionLambda lambda = new SessionLambda(2, continuation, 0);
                lambda.L$0 = obj;
                return lambda;
            case 1:
                SessionLambda lambdaC = new SessionLambda(2, continuation, 1);
                lambdaC.L$0 = obj;
                return lambdaC;
            case 2:
                SessionLambda lambdaC2 = new SessionLambda(2, continuation, 2);
                lambdaC2.L$0 = obj;
                return lambdaC2;
            case 3:
                SessionLambda lambdaC3 = new SessionLambda(2, continuation, 3);
                lambdaC3.L$0 = obj;
                return lambdaC3;
            case 4:
                SessionLambda lambdaC4 = new SessionLambda(2, continuation, 4);
                lambdaC4.L$0 = obj;
                return lambdaC4;
            case 5:
                SessionLambda lambdaC5 = new SessionLambda(2, continuation, 5);
                lambdaC5.L$0 = obj;
                return lambdaC5;
            case 6:
                SessionLambda lambdaC6 = new SessionLambda(2, continuation, 6);
                lambdaC6.L$0 = obj;
                return lambdaC6;
            case 7:
                SessionLambda lambdaC7 = new SessionLambda(2, continuation, 7);
                lambdaC7.L$0 = obj;
                return lambdaC7;
            case 8:
                SessionLambda lambdaC8 = new SessionLambda(2, continuation, 8);
                lambdaC8.L$0 = obj;
                return lambdaC8;
            case 9:
                SessionLambda lambdaC9 = new SessionLambda(2, continuation, 9);
                lambdaC9.L$0 = obj;
                return lambdaC9;
            case 10:
                SessionLambda lambdaC10 = new SessionLambda(2, continuation, 10);
                lambdaC10.L$0 = obj;
                return lambdaC10;
            case 11:
                SessionLambda lambdaC11 = new SessionLambda(2, continuation, 11);
                lambdaC11.L$0 = obj;
                return lambdaC11;
            case 12:
                SessionLambda lambdaC12 = new SessionLambda(2, continuation, 12);
                lambdaC12.L$0 = obj;
                return lambdaC12;
            case 13:
                SessionLambda lambdaC13 = new SessionLambda(2, continuation, 13);
                lambdaC13.L$0 = obj;
                return lambdaC13;
            default:
                SessionLambda lambdaC14 = new SessionLambda(2, continuation, 14);
                lambdaC14.L$0 = obj;
                return lambdaC14;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast in each branch throws ClassCastException when the caller passes an argument
        // whose type differs from what the case expects.
        switch (this.caseIndex) {
            case 0:
                // Cases 0 to 4 run the body only for its effect and return Unit, whatever
                // invokeSuspend produced.
                SessionLambda lambda = (SessionLambda) create((u4.a_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                SessionLambda lambdaC = (SessionLambda) create((u4.a_2) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                lambdaC.invokeSuspend(unit2);
                return unit2;
            case 2:
                SessionLambda lambdaC2 = (SessionLambda) create((u4.a_2) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                lambdaC2.invokeSuspend(unit3);
                return unit3;
            case 3:
                SessionLambda lambdaC3 = (SessionLambda) create((u4.a_2) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                lambdaC3.invokeSuspend(unit4);
                return unit4;
            case 4:
                SessionLambda lambdaC4 = (SessionLambda) create((u4.a_2) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                lambdaC4.invokeSuspend(unit5);
                return unit5;
            case 5:
                // From case 5 on, invokeSuspend's own value is the result, for example a Boolean
                // for the state checks.
                return ((SessionLambda) create((io.ktor.client.statement.HttpResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SessionLambda) create((Recomposer.State) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SessionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((SessionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((SessionLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((SessionLambda) create((r4.p0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((SessionLambda) create((rn.p0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((SessionLambda) create((ti.f) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((SessionLambda) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SessionLambda) create((SessionCheckResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the resumed value, and each body passes it to oc.a_2.b0 before doing its work.
        // Because no body suspends, each one returns on its first run.
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        switch (i) {
            case 0:
                u4.a_2 preferences = (u4.a_2) this.L$0;
                Object obj3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // Calls d on the preferences object with the session key. Cases 1 to 4 do the same
                // for SettingsRepository keys: one key in case 1, three in case 2, five in case 3
                // and four in case 4.
                preferences.d(SessionStore.SESSION_KEY);
                return unit;
            case 1:
                u4.a_2 preferences2 = (u4.a_2) this.L$0;
                Object obj4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                preferences2.d(SettingsRepository.STANDALONE_KEY);
                return unit;
            case 2:
                u4.a_2 preferences3 = (u4.a_2) this.L$0;
                Object obj5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                preferences3.d(SettingsRepository.SECOND_GROUP_FIRST_KEY);
                preferences3.d(SettingsRepository.SECOND_GROUP_SECOND_KEY);
                preferences3.d(SettingsRepository.SECOND_GROUP_THIRD_KEY);
                return unit;
            case 3:
                u4.a_2 preferences4 = (u4.a_2) this.L$0;
                Object obj6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                preferences4.d(SettingsRepository.THIRD_GROUP_FIRST_KEY);
                preferences4.d(SettingsRepository.THIRD_GROUP_SECOND_KEY);
                preferences4.d(SettingsRepository.THIRD_GROUP_THIRD_KEY);
                preferences4.d(SettingsRepository.THIRD_GROUP_FOURTH_KEY);
                preferences4.d(SettingsRepository.THIRD_GROUP_FIFTH_KEY);
                return unit;
            case 4:
                u4.a_2 preferences5 = (u4.a_2) this.L$0;
                Object obj7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                preferences5.d(SettingsRepository.FIRST_GROUP_FIRST_KEY);
                preferences5.d(SettingsRepository.FIRST_GROUP_SECOND_KEY);
                preferences5.d(SettingsRepository.FIRST_GROUP_THIRD_KEY);
                preferences5.d(SettingsRepository.FIRST_GROUP_FOURTH_KEY);
                return unit;
            case 5:
                Object obj8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // Returns null when the request carries no attribute under ei.d_2.b. When it does
                // carry one, the case throws ClassCastException instead of returning.
                if (((io.ktor.client.statement.HttpResponse) this.L$0).getCall().getRequest().getAttributes().getOrNull(ei.d_2.b) != null) {
                    throw new ClassCastException();
                }
                return null;
            case 6:
                Object obj9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // Yields true only for Recomposer.State.ShutDown; every other state yields false,
                // boxed as a Boolean.
                if (((Recomposer.State) this.L$0) == Recomposer.State.ShutDown) {
                    z = true;
                }
                return z;
            case 7:
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                Object obj10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                Object tokenResult;
                try {
                    // Resolved through reflection: FirebaseMessaging.getInstance().getToken(), then Tasks.await(task)
                    Object[] awaitArgs = new Object[1];
                    // Any exception from the reflective lookups or calls, including one wrapped by
                    // Method.invoke around a failure inside await, lands in the catch below.
                    Object messaging = FirebaseMessaging.class.getMethod("getInstance", null).invoke(null, null);
                    awaitArgs[0] = FirebaseMessaging.class.getMethod("getToken", null).invoke(messaging, null);
                    Class[] awaitParameterTypes = {Task.class};
                    Object awaited = Tasks.class.getMethod("await", awaitParameterTypes).invoke(null, awaitArgs);
                    String token;
                    // Only a String result counts as a token; any other awaited value, including
                    // null, leaves tokenResult null.
                    if (awaited instanceof String) {
                        token = (String) awaited;
                        tokenResult = token;
                    } else {
                        token = null;
                        tokenResult = null;
                    }
                    // The log says "available" only when a token exists and ln.q_2.R0 returns
                    // false for it. The token text itself never reaches the log.
                    Log.d("AnisurgeFCM",
                            "FCM token lookup completed: "
                            .concat(tokenResult != null && !ln.q_2.R0(token) ? "available" : "empty"));
                } catch (Throwable th) {
                    // The Throwable is passed through oc.a_2.w and the outcome is kept in
                    // tokenResult, so the code below decides between logging and returning.
                    tokenResult = oc.a_2.w(th);
                }
                // A non-null exception from Result.exceptionOrNull is logged as a warning together
                // with its stack trace.
                Throwable thA = Result.exceptionOrNull(tokenResult);
                if (thA != null) {
                    Log.w("AnisurgeFCM", "Failed to obtain FCM token", thA);
                }
                // Returns the token string, or null when the outcome is a kotlin.Result.Failure or
                // no String was obtained.
                return !(tokenResult instanceof kotlin.Result.Failure) ? tokenResult : null;
            case 8:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
                Object obj11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                Object objW = null;
                try {
                    // Sets mpv's pause option to yes and boxes the returned status code; a
                    // Throwable is passed to oc.a_2.w instead.
                    int iSetOptionString = MPVLib.setOptionString("pause", "yes");
                    objW = new Integer(iSetOptionString);
                } catch (Throwable th2) {
                    objW = oc.a_2.w(th2);
                }
                // Either outcome is wrapped in a new Result for the caller.
                return new Result(objW);
            case 9:
                List list = (List) this.L$0;
                Object obj12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // True for a list with at least one element; an empty list gives false.
                return !list.isEmpty();
            case 10:
                Object obj13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // True for every value that is not an r4.h0_2 instance; null also gives true,
                // since instanceof is false for null.
                return !(((r4.p0_2) this.L$0) instanceof r4.h0_2);
            case 11:
                Object obj14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // True for any value other than rn.p0_2.START, null included.
                if (((rn.p0_2) this.L$0) != rn.p0_2.START) {
                    z = true;
                }
                return z;
            case 12:
                Object obj15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // True whenever L$0 is non-null; the ti.f value itself is not inspected.
                return ((ti.f) this.L$0) != null;
            case 13:
                String str = (String) this.L$0;
                Object obj16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // True only for a non-null string other than "splash" and "auth" for which
                // ln.x_2.w0 with "update" and false returns false. For example, null, "splash" and
                // "auth" all give false, while "home" gives true unless w0 matches it.
                if (str != null && !str.equals("splash") && !str.equals("auth") && !ln.x_2.w0(str, "update", false)) {
                    z = true;
                }
                return z;
            default:
                SessionCheckResult sessionCheckResult = (SessionCheckResult) this.L$0;
                Object obj17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                oc.a_2.b0(obj);
                // True only for SessionCheckResult.Valid; any other result, and null, gives false.
                return sessionCheckResult instanceof SessionCheckResult.Valid;
        }
    }
}
