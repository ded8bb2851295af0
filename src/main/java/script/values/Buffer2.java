/*
 * Mutable holder pairing an item list with a ready flag, initially false.
 */
package script.values;

import java.util.ArrayList;
import java.util.List;

public final class Buffer2 {
    public final List items = new ArrayList();
    public boolean ready = false;
}
