/*
 * Changes one PlayerState flag per call, chosen by the variant, then passes two states to a
 * markTimestamp helper: variant 0 clears fullscreen, variant 1 sets it, and variant 2 and any
 * other value flip loaded, with only the last using ActionConstants instead of PlayerUtils.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import app.chat3.ActionConstants;

public final class ToggleAction implements ok.a_2 {
   public final PlayerState $state;
   public final MutableState $value;
   public final MutableState $view;
   public final int variant;

   public ToggleAction(PlayerState state, MutableState value, MutableState view, int variant) {
      this.variant = variant;
      this.$state = state;
      this.$value = value;
      this.$view = view;
   }

   @Override
   public final Object a() {
      switch(this.variant) {
      case 0:
         this.$state.fullscreen.setValue(false);
         PlayerUtils.markTimestamp(this.$value, this.$view, false);
         break;
      case 1:
         this.$state.fullscreen.setValue(true);
         PlayerUtils.markTimestamp(this.$value, this.$view, false);
         break;
      case 2:
         PlayerState state = this.$state;
         // Since x ^ true equals !x, a loaded state of true becomes false and false becomes true.
         boolean toggled = state.isLoaded() ^ true;
         state.loaded.setValue(toggled);
         PlayerUtils.markTimestamp(this.$value, this.$view, false);
         break;
      default:
         PlayerState other = this.$state;
         other.loaded.setValue(other.isLoaded() ^ true);
         ActionConstants.markTimestamp(this.$value, this.$view, false);
      }

      return yj.b0_2.a;
   }
}
