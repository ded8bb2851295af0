/*
 * Suspended-call state for DisabledFeatureBffClient.getLeaderboard. invokeSuspend stores the
 * resumed value, sets the label's sign bit to mark a resumption, and calls getLeaderboard again
 * with this object. COROUTINE_SUSPENDED is returned as is, and any other value is wrapped in a new
 * Result.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import yj.Result;

public final class LeaderboardContinuation extends ContinuationImpl {
    public DisabledFeatureBffClient savedClient = null;
    public Object result;
    public int label;
    public final DisabledFeatureBffClient this$0;

    public LeaderboardContinuation(DisabledFeatureBffClient client, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object leaderboard = this.this$0.getLeaderboard(this);
        if (leaderboard == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return leaderboard;
        }
        return new Result(leaderboard);
    }
}
