/*
 * Provides two no-argument actions on an AnimeThemeItem and a MutableState. Variant 0 stores the
 * item in the state. Any other variant reads the item's playable URL and song title. It then
 * either writes "No URL" through a StateSetterLambda or hands on.h.c, with AnimePrefs.scope, a
 * CoroutineTask that carries that setter, the URL and the title.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import app.chat.CoroutineTask;
import app.chat2.StateSetterLambda;
import app.navigation2.AnimePrefs;

import com.gallavex.belvirel.data.models.AnimeThemeItem;

import java.util.List;

public final class ThemeItemAction implements ok.a_2 {
    // Selects which action body runs.
    public final int variant;
    public final AnimeThemeItem item;
    public final MutableState state;

    public ThemeItemAction(AnimeThemeItem item, MutableState state, int variant) {
        this.variant = variant;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Object a() {
        int variant = this.variant;
        kotlin.Unit unit = yj.b0_2.a;
        MutableState state = this.state;
        AnimeThemeItem item = this.item;
        switch (variant) {
            case 0: {
                List defaultList = DetailsScreenKt.defaultList;
                state.setValue(item);
                return unit;
            }
            default: {
                String playableUrl = item.getPlayableUrl();
                String songTitle = item.getSongTitle();
                // The setter is built before the null check, so both paths use the same
                // StateSetterLambda over this state.
                StateSetterLambda stateSetterLambda = new StateSetterLambda(state, 2);
                List defaultList = DetailsScreenKt.defaultList;
                if (playableUrl == null) {
                    stateSetterLambda.invoke("No URL");
                } else {
                    on.h.c(AnimePrefs.scope, null, new CoroutineTask(stateSetterLambda, playableUrl, songTitle, null, 18), 3);
                }
                return unit;
            }
        }
    }
}
