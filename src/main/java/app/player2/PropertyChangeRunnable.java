/*
 * Applies one named numeric update to the player state when run; a name other than "time-pos" or
 * "duration" is ignored.
 */
package app.player2;


import androidx.compose.runtime.MutableState;
public final class PropertyChangeRunnable implements Runnable {
   public final PlayerState $state;
   public final MutableState isPaused;
   public final String value;
   public final double view;

   public PropertyChangeRunnable(String value, MutableState isPaused, PlayerState state, double view) {
      this.value = value;
      this.isPaused = isPaused;
      this.$state = state;
      this.view = view;
   }

   @Override
   public final void run() {
      String name = this.value;
      PlayerState state;
      double seconds;
      if (name.equals("time-pos")) {
         // A position update is dropped while the paused state holds true.
         if (!(Boolean)this.isPaused.getValue()) {
            state = this.$state;
            seconds = this.view;
            state.setPosition(seconds);
         }
      } else if (name.equals("duration")) {
         state = this.$state;
         seconds = this.view;
         state.duration.setValue(seconds);
         // Buffered time only grows here: a duration of 120 over a buffered time of 80 lifts it to
         // 120, while 60 leaves it at 80.
         if (seconds > state.getBufferedTime()) {
            state.setBufferedTime(seconds);
         }
      }

   }
}
