/*
 * Mutable box for a value that also acts as an ErrorMessage about overwriting that value and
 * implements two Rhino interfaces. a and b behave identically: each passes r0_2.h the value when
 * it is a q_2, otherwise f1_2.r, together with the argument.
 */
package script.values;

import holders.ValueHolder;

import org.mozilla.javascript.f1_2;
import org.mozilla.javascript.q_2;
import org.mozilla.javascript.r0_2;

public final class StoredValue implements ErrorMessage, ValueHolder, org.mozilla.javascript.a_2, org.mozilla.javascript.b_2 {
    public Object value;

    public StoredValue(Object val) {
        value = val;
    }

    @Override
    public final boolean a(Object val) {
        return r0_2.h((value instanceof q_2 current ? current : f1_2.r), val);
    }

    @Override
    public final boolean b(Object val) {
        return r0_2.h((value instanceof q_2 current ? current : f1_2.r), val);
    }

    @Override
    public String describe() {
        return "attempted to overwrite the existing value '" + value + "'";
    }

    @Override
    public Object get() {
        return value;
    }
}
