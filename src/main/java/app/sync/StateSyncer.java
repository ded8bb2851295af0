/*
 * Collects flow emissions into ServerList. Kinds 0, 1 and 2 write the emitted List, Set or Map
 * into the matching state field. Any other kind ignores the value and calls refresh(). emit never
 * suspends; each branch returns kotlin.Unit directly.
 */
package app.sync;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.flow.FlowCollector;
import yj.b0_2;

public final class StateSyncer implements FlowCollector {
    public final int kind;
    public final ServerList serverList;

    public StateSyncer(ServerList serverList, int i) {
        this.kind = i;
        this.serverList = serverList;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.kind;
        kotlin.Unit unit = b0_2.a;
        ServerList serverList = this.serverList;
        switch (i) {
            case 0:
                List list = (List) obj;
                serverList.listValues.setValue(list);
                return unit;
            case 1:
                Set set = (Set) obj;
                serverList.setValues.setValue(set);
                return unit;
            case 2:
                Map map = (Map) obj;
                serverList.mapValues.setValue(map);
                return unit;
            default:
                // The cast still runs, so a non-null value that is not a List throws
                // ClassCastException before refresh().
                List list2 = (List) obj;
                List list3 = ServerList.defaultItems;
                serverList.refresh();
                return unit;
        }
    }
}
