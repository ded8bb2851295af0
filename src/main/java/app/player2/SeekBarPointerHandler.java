/*
 * For each pointer input scope, builds a SeekDragHandler in its PlayerState variant from the
 * duration and the stored states and passes it with the scope to y.c3_2.e.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SeekBarPointerHandler implements PointerInputEventHandler {
   public final double $duration;
   public final PlayerState $state;
   public final MutableState $value;
   public final MutableState $view;
   public final MutableState $wasPlaying;

   public SeekBarPointerHandler(double duration, MutableState value, MutableState view, MutableState wasPlaying, PlayerState state) {
      this.$duration = duration;
      this.$state = state;
      this.$value = value;
      this.$view = view;
      this.$wasPlaying = wasPlaying;
   }

   @Override
   public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
      // The six-argument SeekDragHandler constructor is used, so the handler runs its variant 2
      // branch and sets the player's seek target from the pointer offset.
      Object outcome = y.c3_2.e(scope, null, new SeekDragHandler(this.$duration, scope, this.$state, this.$value, this.$view, this.$wasPlaying), continuation, 7);
      // A COROUTINE_SUSPENDED result is passed back unchanged, following the coroutine convention;
      // any other result becomes yj.b0_2.a.
      return outcome == ek.a_2.COROUTINE_SUSPENDED ? outcome : yj.b0_2.a;
   }
}
