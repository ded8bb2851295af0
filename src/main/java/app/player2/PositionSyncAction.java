package app.player2;

public final class PositionSyncAction implements ok.a_2 {
   public final g1.z0_2 $bufferedTime;
   public final g1.z0_2 $buffered;
   public final g1.z0_2 $duration;
   public final g1.z0_2 $isPlaying;
   public final g1.z0_2 $position;
   public final PlayerState $state;
   public final double duration;

   public PositionSyncAction(double duration, g1.z0_2 position, g1.z0_2 bufferedTime, g1.z0_2 durationState, g1.z0_2 isPlaying, g1.z0_2 buffered, PlayerState state) {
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
      // Nothing happens unless duration is above 0.
      double total = this.duration;
      if (total > (double)0.0F) {
         g1.z0_2 position = this.$position;
         // The position is narrowed to float first, so the seek target and bufferedTime keep only
         // float precision, about seven significant digits.
         double target = ((Number)position.getValue()).floatValue();
         this.$state.setSeekTarget(target);
         this.$bufferedTime.setValue((double)((Number)position.getValue()).floatValue());
         this.$duration.setValue(false);
         PlayerUtils.markTimestamp(this.$isPlaying, this.$buffered, false);
      }

      return yj.b0_2.a;
   }
}
