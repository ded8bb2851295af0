/*
 * Clears one state when invoked, then either passes two other states to a markTimestamp helper or,
 * in the default variant, empties all three states.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import app.chat3.ActionConstants;

public final class ResetStateAction implements ok.a_2 {
   public final MutableState $isLoading;
   public final MutableState $logs;
   public final int variant;
   public final MutableState seekTargetTime;

   public ResetStateAction(MutableState isLoading, MutableState logs, MutableState seekTargetTime, int variant) {
      this.variant = variant;
      this.$isLoading = isLoading;
      this.$logs = logs;
      this.seekTargetTime = seekTargetTime;
   }

   @Override
   public final Object a() {
      // Variants 0 and 1 differ only in which class's markTimestamp is called; any other variant
      // writes null, an empty string and null in turn.
      switch(this.variant) {
      case 0:
         Boolean off = false;
         this.$isLoading.setValue(off);
         PlayerUtils.markTimestamp(this.$logs, this.seekTargetTime, false);
         break;
      case 1:
         off = false;
         this.$isLoading.setValue(off);
         ActionConstants.markTimestamp(this.$logs, this.seekTargetTime, false);
         break;
      default:
         this.$isLoading.setValue((Object)null);
         this.$logs.setValue("");
         this.seekTargetTime.setValue((Object)null);
      }

      return yj.b0_2.a;
   }
}
