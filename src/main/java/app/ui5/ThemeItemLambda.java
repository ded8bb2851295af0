/*
 * Renders one anime theme entry by forwarding the stored item and its two callbacks to a
 * DetailsScreenKt function chosen by variant: showThemeItem for 0 and showThemePlayer for any
 * other value. The incoming change flags are discarded and replaced by ComposerOps.changedFlags of
 * 1 or 49.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;
import com.gallavex.belvirel.data.models.AnimeThemeItem;
import functions.Callback;
import lang.Unit2;

import kotlin.jvm.functions.Function2;

public final class ThemeItemLambda implements Function2 {
   public final int variant;
   public final AnimeThemeItem item;
   public final kotlin.jvm.functions.Function0 primaryCallback;
   public final kotlin.jvm.functions.Function0 secondaryCallback;

   public ThemeItemLambda(AnimeThemeItem animeThemeItem, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, int i, int variant) {
      this.variant = variant;
      this.item = animeThemeItem;
      this.primaryCallback = callback;
      this.secondaryCallback = callback2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int kind = this.variant;
      Composer composer = (Composer) obj;
      ((Integer) obj2).intValue();
      // Unboxing the second argument just above throws on null, but its value is never used.
      switch (kind) {
         case 0:
            DetailsScreenKt.showThemeItem(this.item, this.primaryCallback, this.secondaryCallback, composer, ComposerOps.changedFlags(1));
            return Unit2.INSTANCE;
         case 1:
            DetailsScreenKt.showThemePlayer(this.item, this.primaryCallback, this.secondaryCallback, composer, ComposerOps.changedFlags(49));
            return Unit2.INSTANCE;
         // Makes the same call as variant 1.
         default:
            DetailsScreenKt.showThemePlayer(this.item, this.primaryCallback, this.secondaryCallback, composer, ComposerOps.changedFlags(49));
            return Unit2.INSTANCE;
      }
   }
}
