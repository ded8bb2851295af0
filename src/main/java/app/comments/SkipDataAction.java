/*
 * Seeks past a skip range. computeSkipTarget gets the skip data as its first argument for kind 0
 * or its second for other kinds, together with the current position and duration, and a non-null
 * result becomes the player's seek target. The state flag is then set to true whether or not a
 * target was found.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.SkipData;

import app.player2.PlayerState;
import core.Unit2;
import functions.Callback;

public final class SkipDataAction implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
                PlayerState playerStateImpl = this.owner;
                Number target = EpisodeListBar.computeSkipTarget(this.data, null, playerStateImpl.getPosition(), playerStateImpl.getDuration());
                if (target != null) {
                    // Only a non-null target is applied; a null result leaves any earlier seek
                    // target in place.
                    playerStateImpl.setSeekTarget(target.doubleValue());
                }
                this.state.setValue(true);
                return Unit2.INSTANCE;
            default:
                PlayerState playerStateImpl2 = this.owner;
                Number target2 = EpisodeListBar.computeSkipTarget(null, this.data, playerStateImpl2.getPosition(), playerStateImpl2.getDuration());
                if (target2 != null) {
                    playerStateImpl2.setSeekTarget(target2.doubleValue());
                }
                this.state.setValue(true);
                return Unit2.INSTANCE;
        }
    }
    public final int kind;
    public final SkipData data;
    public final PlayerState owner;
    public final MutableState state;
    public SkipDataAction(SkipData data, PlayerState owner, MutableState state, int kind) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
        this.state = state;
    }
}
