/*
 * Each invoke call takes one pointer Offset, divides its x coordinate by a value derived from the
 * pointer scope and scales the quotient by the duration to get a seek time. Variants 0 and 1 set
 * boolean states, pass states to a markTimestamp helper and store that time, cast to float, in a
 * state. Variant 2 writes the time to the PlayerState's seek target and to a state. A duration of
 * zero or below skips every write.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import app.chat3.ActionConstants;

// Maps the horizontal drag position on the seek bar onto the playback duration.
public final class SeekDragHandler implements ok.k {
   /**
    * Passed to o2.m0_2.O on every call; the high 32 bits of that result, taken as an int, divide
    * the x offset.
    */
   public final androidx.compose.ui.input.pointer.PointerInputScope $episode;
   public final MutableState $state;
   public final MutableState $value;
   public final MutableState $view;
   /**
    * Holds a MutableState for variants 0 and 1 but a PlayerState for variant 2, so its type depends on
    * which constructor built the handler.
    */
   public final Object $wasPlaying;
   /**
    * The seven-argument constructor takes this value from its caller, where 0 picks PlayerUtils
    * and 1 picks ActionConstants; the six-argument constructor fixes it at 2 so the default branch
    * can cast $wasPlaying to PlayerState.
    */
   public final int variant;
   public final double duration;

   public SeekDragHandler(double duration, androidx.compose.ui.input.pointer.PointerInputScope episode, MutableState state, MutableState value, MutableState view, MutableState wasPlaying, int variant) {
      this.variant = variant;
      this.duration = duration;
      this.$episode = episode;
      this.$state = state;
      this.$value = value;
      this.$view = view;
      this.$wasPlaying = wasPlaying;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.variant) {
      case 0: {
         MutableState target = (MutableState)this.$wasPlaying;
         androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset)input;
         double max = this.duration;
         // Because the test is negated, a NaN duration is not excluded and still reaches the
         // formula.
         if (!(max <= (double)0.0F)) {
            this.$state.setValue(true);
            MutableState flag = this.$value;
            flag.setValue(true);
            PlayerUtils.markTimestamp(this.$view, flag, false);
            // The high 32 bits of offset.getPackedValue() are read as a float x and divided by the
            // high 32 bits of O; x 150 over 300 with max 600 gives 300, kept within 0 and max.
            target.setValue(yb.d_2.g((float)(Float.intBitsToFloat((int)(offset.getPackedValue() >> 32)) / (int)(o2.m0_2.O(this.$episode) >> 32) * max), 0.0F, (float)max));
         }

         return yj.b0_2.a;
      }
      case 1: {
         MutableState target = (MutableState)this.$wasPlaying;
         androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset)input;
         double max = this.duration;
         if (!(max <= (double)0.0F)) {
            this.$state.setValue(true);
            MutableState flag = this.$value;
            // Variant 1 writes this flag through ActionConstants.writeFlag rather than setValue.
            ActionConstants.writeFlag(flag, true);
            ActionConstants.markTimestamp(this.$view, flag, false);
            target.setValue(yb.d_2.g((float)(Float.intBitsToFloat((int)(offset.getPackedValue() >> 32)) / (int)(o2.m0_2.O(this.$episode) >> 32) * max), 0.0F, (float)max));
         }

         return yj.b0_2.a;
      }
      default: {
         PlayerState player = (PlayerState)this.$wasPlaying;
         androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset)input;
         double max = this.duration;
         if (!(max <= (double)0.0F)) {
            // There is no float cast here: the float quotient times max stays a double and goes to
            // yb.d_2.f with 0.0 and max.
            double target = yb.d_2.f(Float.intBitsToFloat((int)(offset.getPackedValue() >> 32)) / (int)(o2.m0_2.O(this.$episode) >> 32) * max, 0.0, max);
            // The same value goes to the player and to $state, so the two match after each call.
            player.setSeekTarget(target);
            this.$state.setValue(target);
            PlayerUtils.markTimestamp(this.$value, this.$view, false);
         }

         return yj.b0_2.a;
      }
      }
   }

   public SeekDragHandler(double duration, androidx.compose.ui.input.pointer.PointerInputScope episode, PlayerState player, MutableState state, MutableState value, MutableState view) {
      this.variant = 2;
      this.duration = duration;
      this.$episode = episode;
      this.$wasPlaying = player;
      this.$state = state;
      this.$value = value;
      this.$view = view;
   }
}
