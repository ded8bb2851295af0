/*
 * Moves playback ten seconds forward when invoked, capping the new time at the stored value, and
 * writes that time to both the player's seek target and the position state.
 */
package app.player2;


import androidx.compose.runtime.MutableState;
public final class ForwardSeekAction implements ok.a_2 {
   /**
    * Holds the PlayerState whose position is read and whose seek target is set, despite the
    * field's name.
    */
   public final PlayerState $duration;
   public final MutableState $isBuffering;
   public final MutableState $isPlaying;
   public final MutableState $position;
   public final double value;

   public ForwardSeekAction(double value, MutableState position, MutableState isPlaying, MutableState isBuffering, PlayerState player) {
      this.$duration = player;
      this.value = value;
      this.$position = position;
      this.$isPlaying = isPlaying;
      this.$isBuffering = isBuffering;
   }

   @Override
   public final Object a() {
      // Only an upper cap applies: position 95 with value 100 gives 105, cut to 100, while
      // position 40 gives 50 unchanged.
      double target = this.$duration.getPosition() + (double)10;
      double limit = this.value;
      double clamped;
      if (target > limit) {
         clamped = limit;
      } else {
         clamped = target;
      }

      this.$duration.setSeekTarget(clamped);
      this.$position.setValue(clamped);
      PlayerUtils.markTimestamp(this.$isPlaying, this.$isBuffering, false);
      return yj.b0_2.a;
   }
}
