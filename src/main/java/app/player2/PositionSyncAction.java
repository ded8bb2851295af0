/*
 * When the stored duration is positive, takes the value held in the position state as the player's
 * new seek target, copies it into a second state, sets a boolean state to false and passes two
 * more states to PlayerUtils.markTimestamp.
 */
package app.player2;


import androidx.compose.runtime.MutableState;
public final class PositionSyncAction implements ok.a_2 {
   public final MutableState $bufferedTime;
   public final MutableState $buffered;
   public final MutableState $duration;
   public final MutableState $isPlaying;
   public final MutableState $position;
   public final PlayerState $state;
   public final double duration;

   public PositionSyncAction(double duration, MutableState position, MutableState bufferedTime, MutableState durationState, MutableState isPlaying, MutableState buffered, PlayerState state) {
      this.duration = duration;
      this.$state = state;
      this.$position = position;
      this.$bufferedTime = bufferedTime;
      this.$duration = durationState;
      this.$isPlaying = isPlaying;
      this.$buffered = buffered;
   }

   @Override
   public final Object a() {
      double total = this.duration;
      // A duration of zero or below leaves every state untouched.
      if (total > (double)0.0F) {
         MutableState position = this.$position;
         // The value passes through floatValue, so 1234.56789 is rounded to float precision before
         // it becomes a double again.
         double target = ((Number)position.getValue()).floatValue();
         this.$state.setSeekTarget(target);
         this.$bufferedTime.setValue((double)((Number)position.getValue()).floatValue());
         // The field named $duration holds a boolean state here; it is set to false.
         this.$duration.setValue(false);
         PlayerUtils.markTimestamp(this.$isPlaying, this.$buffered, false);
      }

      return yj.b0_2.a;
   }
}
