/*
 * Runs one placement pass over a list of items and then a list of headers, calling each element's
 * placement method with the shared reverseLayout flag. kind selects the element type: 0 treats
 * elements as LazyItem and calls place, and any other value treats them as f0.p_2 and calls k.
 * scope.r is set to true for the whole pass and cleared afterwards, and state is read once at the
 * end.
 */
package app.lazylayout;


import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import s2.d1_2;

public final class ContentInvoker implements ok.k {
    public final int kind;
    public final MutableState state;
    public final ArrayList items;
    /**
     * Held as Object and cast back to List in invoke. The constructor accepts only a List.
     */
    public final Object headers;
    public final boolean reverseLayout;

    public ContentInvoker(MutableState state, ArrayList items, List headers, boolean reverseLayout, int kind) {
        this.kind = kind;
        this.state = state;
        this.items = items;
        this.headers = headers;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        d1_2 scope = (d1_2) p0;
        switch (kind) {
            case 0: {
                scope.r = true;
                ArrayList list = this.items;
                int count = list.size();
                boolean reverse = this.reverseLayout;
                for (int i = 0; i < count; i++) {
                    ((LazyItem) list.get(i)).place(scope, reverse);
                }
                List headerList = (List) this.headers;
                int headerCount = ((Collection) headerList).size();
                // Headers are placed only after every item, so the scope always receives the items
                // first and the headers second.
                for (int i = 0; i < headerCount; i++) {
                    ((LazyItem) headerList.get(i)).place(scope, reverse);
                }
                scope.r = false;
                // The read value is discarded. The call is there only for the read itself, which
                // Compose's snapshot system can observe.
                this.state.getValue();
                break;
            }
            default: {
                scope.r = true;
                ArrayList list = this.items;
                int count = list.size();
                boolean reverse = this.reverseLayout;
                for (int i = 0; i < count; i++) {
                    ((f0.p_2) list.get(i)).k(scope, reverse);
                }
                List headerList = (List) this.headers;
                int headerCount = ((Collection) headerList).size();
                for (int i = 0; i < headerCount; i++) {
                    ((f0.p_2) headerList.get(i)).k(scope, reverse);
                }
                scope.r = false;
                this.state.getValue();
                break;
            }
        }
        return yj.b0_2.a;
    }
}
