/*
 * Maps an Integer index to a value, with kind choosing how. Kind 0 ignores the index and returns
 * target, so every index gets the same result. Other kinds build a text label from a
 * SerialDescriptor held in target.
 */
package app.lazylayout;

public final class IndexToText implements ok.k {
    public final int kind;
    public final Object target;

    public IndexToText(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Integer indexObj = (Integer) arg;
        switch (kind) {
            case 0:
                // Unboxes only for its side effect: a null argument throws NullPointerException
                // here.
                indexObj.intValue();
                return this.target;
            default:
                int i = indexObj;
                Object obj = this.target;
                // Other kinds require target to be a SerialDescriptor. The result has the form
                // "getElementName(i): " followed by getElementDescriptor(i).getSerialName().
                return ((kotlinx.serialization.descriptors.SerialDescriptor) obj).getElementName(i) + ": " + ((kotlinx.serialization.descriptors.SerialDescriptor) obj).getElementDescriptor(i).getSerialName();
        }
    }
}
