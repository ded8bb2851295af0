/*
 * A no-argument callback that invokes action with a NavTab picked by kind and a second argument
 * that is null except in kind 0. Kinds 0 and 1 both target Settings, and kind 0 also passes
 * ProfileTab.DEFAULT. Kinds 2 to 5 map to Calendar, Home, Search and Bookmarks. Any other value,
 * negatives included, maps to Downloads.
 */
package app.home;

import kotlin.jvm.functions.Function2;

import app.settings.ProfileTab;

public final class NavigationAction implements ok.a_2 {
    public final int kind;
    public final Function2 action;

    public NavigationAction(int kind, Function2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                {
                    NavTab tab = NavTab.Settings;
                    ProfileTab profile = ProfileTab.DEFAULT;
                    // This is the only branch with a non-null second argument, so action must
                    // accept null for every other kind.
                    action.invoke(tab, profile);
                    break;
                }
            case 1:
                {
                    NavTab tab = NavTab.Settings;
                    action.invoke(tab, null);
                    break;
                }
            case 2:
                {
                    NavTab tab = NavTab.Calendar;
                    action.invoke(tab, null);
                    break;
                }
            case 3:
                {
                    NavTab tab = NavTab.Home;
                    action.invoke(tab, null);
                    break;
                }
            case 4:
                {
                    NavTab tab = NavTab.Search;
                    action.invoke(tab, null);
                    break;
                }
            case 5:
                {
                    NavTab tab = NavTab.Bookmarks;
                    action.invoke(tab, null);
                    break;
                }
            default:
                {
                    NavTab tab = NavTab.Downloads;
                    action.invoke(tab, null);
                    break;
                }
        }
        return yj.b0_2.a;
    }
}
