/*
 * Callback that reads the list of Pair entries in listState, picks the entry at the index held in
 * indexProvider, and returns one half of it. Kind 0 returns the first element as a String, and any
 * other kind returns the second element as a Map. If the selected pair is null, both kinds return
 * null.
 */
package app.ui5;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.callbacks.Callback;
import kotlin.Pair;
import app.util.SetUtils;
import java.util.List;
import java.util.Map;

public final class SelectedItemAccessor implements Callback {
    public final int kind;
    public final MutableState listState;
    public final MutableIntState indexProvider;

    public SelectedItemAccessor(MutableState listState, MutableIntState indexProvider, int kind) {
        this.kind = kind;
        this.listState = listState;
        this.indexProvider = indexProvider;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0: {
                State items = listState;
                List list = (List) items.getValue();
                int index = indexProvider.getIntValue();
                // Falls back to the last entry when the index is out of range
                kotlin.Pair pair = (kotlin.Pair) (index >= 0 && index < list.size() ? list.get(index) : (kotlin.Pair) SetUtils.lastPair((List) items.getValue()));
                if (pair != null) {
                    return (String) pair.getFirst();
                }
                return null;
            }
            default: {
                State items = listState;
                List list = (List) items.getValue();
                int index = indexProvider.getIntValue();
                kotlin.Pair pair = (kotlin.Pair) (index >= 0 && index < list.size() ? list.get(index) : (kotlin.Pair) SetUtils.lastPair((List) items.getValue()));
                if (pair != null) {
                    return (Map) pair.getSecond();
                }
                return null;
            }
        }
    }
}
