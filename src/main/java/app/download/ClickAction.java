/*
 * Zero-argument action that, when a() runs, calls a stored single-argument callback with a fixed
 * value chosen by kind, so one class can serve many buttons. The values are empty strings,
 * booleans, null, fixed strings, MainTab entries and default settings objects. After the call, a()
 * returns yj.b0_2.a.
 */
package app.download;

import app.navigation.MainTab;
import app.player2.AniSettings;
import app.player2.PlayerSettings;

public final class ClickAction implements ok.a_2 {
    /**
     * Selects the case in a(). Values 0 to 15 each have their own branch, and any other value
     * falls through to the empty string, the same as 0.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public ClickAction(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.callback.invoke("");
                break;
            // Several kinds send the same value: 1 and 6 send true, 2 and 5 send false, and 3 and
            // 4 send null, so the callback cannot tell the members of each pair apart.
            case 1:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 2:
                this.callback.invoke(Boolean.FALSE);
                break;
            case 3:
                this.callback.invoke(null);
                break;
            case 4:
                this.callback.invoke(null);
                break;
            case 5:
                this.callback.invoke(Boolean.FALSE);
                break;
            case 6:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 7:
                this.callback.invoke("avatar_frame");
                break;
            case 8:
                this.callback.invoke("sticker");
                break;
            case 9:
                this.callback.invoke(MainTab.Home);
                break;
            case 10:
                this.callback.invoke(MainTab.Search);
                break;
            case 11:
                this.callback.invoke(MainTab.Watchlist);
                break;
            case 12:
                this.callback.invoke("sub");
                break;
            case 13:
                this.callback.invoke("dub");
                break;
            case 14:
                AniSettings settings = AniSettings.DEFAULT;
                this.callback.invoke(settings);
                break;
            case 15:
                PlayerSettings set = PlayerSettings.DEFAULT;
                this.callback.invoke(set);
                break;
            default:
                this.callback.invoke("");
                break;
        }
        return yj.b0_2.a;
    }
}
