/*
 * Binds a chat member profile to one of several composable renderers so it can be called later as
 * a two-argument function with a Composer. Kinds 0 to 3 delegate to MessageIcons, and kinds 2 and
 * 3 both draw the watchlist badge. The one-argument constructor sets kind 4, which draws a dimmed
 * text built from the number of saved titles in the profile's watchlist.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import app.core.Unit2;
import app.graphics.Color2;
import app.material.MaterialText;
import app.snapshot.ComposerOps;
import app.text.SpecialEffectsHelper;
import com.gallavex.belvirel.data.models.ChatMemberProfile;
import kotlin.jvm.functions.Function2;

public final class WatchlistHandler implements Function2 {
    public final int kind;
    public final ChatMemberProfile profile;

    public WatchlistHandler(ChatMemberProfile chatMemberProfile) {
        this.kind = 4;
        this.profile = chatMemberProfile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changedBits = ComposerOps.changedBits(1);
                MessageIcons.watchlistAdd(profile, composer, changedBits);
                return Unit2.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changedBits2 = ComposerOps.changedBits(1);
                MessageIcons.watchlistRemove(profile, composer2, changedBits2);
                return Unit2.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int changedBits3 = ComposerOps.changedBits(1);
                MessageIcons.watchlistBadge(profile, composer3, changedBits3);
                return Unit2.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int changedBits4 = ComposerOps.changedBits(1);
                MessageIcons.watchlistBadge(profile, composer4, changedBits4);
                return Unit2.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                // Only this branch reads the second argument, as the Integer change flags of the
                // call.
                int intValue = (Integer) obj2;
                // The text is drawn only when shouldExecute allows it. Otherwise skipToGroupEnd
                // skips the rest of this group.
                if (composer5.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The count is the watchlist size, so a profile with 3 saved entries produces
                    // a label built from 3 and the two fixed pieces.
                    String str = SpecialEffectsHelper.surround(this.profile.getWatchlist().size(), "Search ", " saved titles");
                    MaterialText.text(str, null, Color2.withAlpha(0.38f, Color2.color), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 384, 0, 131066);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
        }
    }

    public WatchlistHandler(ChatMemberProfile chatMemberProfile, int i, int kind) {
        this.kind = kind;
        this.profile = chatMemberProfile;
    }
}
