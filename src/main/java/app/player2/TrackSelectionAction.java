/*
 * Holds a label and two integers for a later skipIndicator call made with a Composer: variants 0
 * and 1 use PlayerUtils, while 2 and any other value use ActionConstants.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import app.chat3.ActionConstants;
import kotlin.jvm.functions.Function2;

public final class TrackSelectionAction implements Function2 {
   public final String $label;
   public final int $value;
   public final int $view;
   public final int variant;

   /**
    * The changed argument is accepted but not stored; only the label, the two integers and the
    * variant are kept.
    */
   public TrackSelectionAction(String label, int value, int view, int changed, int variant) {
      this.variant = variant;
      this.$label = label;
      this.$value = value;
      this.$view = view;
   }

   /**
    * The composer argument must be a Composer or the cast throws; every branch passes the same flags
    * value.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      // The second invoke argument is not read; the flags are recomputed from g1.t_2.L(1) on each
      // call instead.
      switch(this.variant) {
      case 0:
         int flags = g1.t_2.L(1);
         PlayerUtils.skipIndicator(this.$label, this.$value, this.$view, (Composer)composer, flags);
         break;
      case 1:
         flags = g1.t_2.L(1);
         PlayerUtils.skipIndicator(this.$label, this.$value, this.$view, (Composer)composer, flags);
         break;
      case 2:
         flags = g1.t_2.L(1);
         ActionConstants.skipIndicator(this.$label, this.$value, this.$view, (Composer)composer, flags);
         break;
      default:
         flags = g1.t_2.L(1);
         ActionConstants.skipIndicator(this.$label, this.$value, this.$view, (Composer)composer, flags);
      }

      return yj.b0_2.a;
   }
}
