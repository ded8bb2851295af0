/*
 * Moves one server entry one step within the list held in servers. A classId of 0 moves the entry
 * at index up, and any other value moves it down. The changed ArrayList from zj.n_2.u0 goes to
 * onReorder; servers itself is never written here.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.gallavex.belvirel.data.models.ServerInfo;

import java.util.ArrayList;
import java.util.List;

public final class ServerReorderCallback implements ok.a_2 {
    public final int classId;
    public final int index;
    public final kotlin.jvm.functions.Function1 onReorder;
    public final MutableState servers;

    public ServerReorderCallback(int i, kotlin.jvm.functions.Function1 function1, MutableState mutableState, int classId) {
        this.classId = classId;
        this.index = i;
        this.onReorder = function1;
        this.servers = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0: {
                // Move the server one position up
                int index = this.index;
                // Index 0 is already first, so nothing happens. For [A, B, C] and index 2, C is
                // removed and reinserted at 1, giving [A, C, B].
                if (index > 0) {
                    ArrayList list = zj.n_2.u0((List) this.servers.getValue());
                    ServerInfo info = (ServerInfo) list.remove(index);
                    index--;
                    list.add(index, info);
                    this.onReorder.invoke(list);
                }
                return yj.b0_2.a;
            }
            default: {
                // Move the server one position down
                State servers = this.servers;
                int last = ((List) servers.getValue()).size() - 1;
                int index = this.index;
                // The last entry cannot move down. An empty list gives last = -1, so nothing
                // happens in that case either.
                if (index < last) {
                    ArrayList list = zj.n_2.u0((List) servers.getValue());
                    ServerInfo info = (ServerInfo) list.remove(index);
                    index++;
                    list.add(index, info);
                    this.onReorder.invoke(list);
                }
                return yj.b0_2.a;
            }
        }
    }
}
