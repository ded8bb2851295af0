/*
 * Compares two ServerInfo objects by where their ids sit in a stored id list. Each id is located
 * with ArrayList.indexOf, and an id missing from the list maps to Integer.MAX_VALUE. The two
 * positions go to a.a_2.m, whose result is returned. Both kinds follow the same path.
 */
package app.sync;

import com.gallavex.belvirel.data.models.ServerInfo;
import java.util.ArrayList;
import java.util.Comparator;

public final class ServerIdOrderComparator implements Comparator {
    public final int kind;
    public final ArrayList ids;

    public ServerIdOrderComparator(int i, ArrayList arrayList) {
        this.kind = i;
        this.ids = arrayList;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        ArrayList arrayList = this.ids;
        switch (i) {
            case 0:
                String id = ((ServerInfo) obj).getId();
                Integer valueOf = Integer.valueOf(arrayList.indexOf(id));
                // Example: with ids ["s1", "s2"], id "s2" maps to 1 and id "s9" maps to
                // Integer.MAX_VALUE. Two missing ids both map to MAX_VALUE. A duplicated id counts
                // at its first position, and each lookup scans the list.
                if (valueOf.intValue() == -1) {
                    valueOf = Integer.MAX_VALUE;
                }
                int indexOf = arrayList.indexOf(((ServerInfo) obj2).getId());
                return a.a_2.m(valueOf, Integer.valueOf(indexOf != -1 ? indexOf : Integer.MAX_VALUE));
            default:
                String id2 = ((ServerInfo) obj).getId();
                Integer valueOf2 = Integer.valueOf(arrayList.indexOf(id2));
                if (valueOf2.intValue() == -1) {
                    valueOf2 = Integer.MAX_VALUE;
                }
                int indexOf2 = arrayList.indexOf(((ServerInfo) obj2).getId());
                return a.a_2.m(valueOf2, Integer.valueOf(indexOf2 != -1 ? indexOf2 : Integer.MAX_VALUE));
        }
    }
}
