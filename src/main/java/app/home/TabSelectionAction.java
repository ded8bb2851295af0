/*
 * Opens the search tab with a fresh "Latest" search. It sets the host's sort, then launches a
 * search with false. It stores the index of the current tab from NavTab.getEntries() into
 * indexState, then switches tabState to Search. The index is read before tabState changes, so it
 * records the tab being left, or -1 if that tab is not in the entries. Kind 0 and every other kind
 * run the same steps.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import functions.Callback;
import misc.Unit2;
import search.SearchViewModel;

public final class TabSelectionAction implements Callback {
    public final int kind;
    public final MutableState tabState;
    public final MutableState indexState;
    public final SearchViewModel host;

    public TabSelectionAction(SearchViewModel host, MutableState tabState, MutableState indexState, int kind) {
        this.kind = kind;
        this.host = host;
        this.tabState = tabState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                this.host.setSort("Latest");
                // The search is launched before the tab switch, so it is already running when the
                // search tab appears.
                this.host.launchSearch(false);
                Integer index = NavTab.getEntries().indexOf((NavTab)this.tabState.getValue());
                this.indexState.setValue(index);
                this.tabState.setValue(NavTab.Search);
                break;
            }
            default: {
                this.host.setSort("Latest");
                this.host.launchSearch(false);
                Integer index = NavTab.getEntries().indexOf((NavTab)this.tabState.getValue());
                this.indexState.setValue(index);
                this.tabState.setValue(NavTab.Search);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
